// The view properties that Kotlin Android Extensions made for layout _986c_care_plan_provider_info: each finds its view by id.
package kotlinx.android.synthetic.main._986c_care_plan_provider_info.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R

val View.care_plan_provider_photo: SimpleDraweeView get() = findViewById(R.id.care_plan_provider_photo)
val View.care_plan_provider_name: TextView get() = findViewById(R.id.care_plan_provider_name)
val View.care_plan_provider_specialty: TextView get() = findViewById(R.id.care_plan_provider_specialty)
val View.care_plan_doctor_info_button: Button get() = findViewById(R.id.care_plan_doctor_info_button)
val View.care_plan_doctor_info: LinearLayout get() = findViewById(R.id.care_plan_doctor_info)
