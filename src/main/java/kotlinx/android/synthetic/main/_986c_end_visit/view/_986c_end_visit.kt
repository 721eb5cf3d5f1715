// The view properties that Kotlin Android Extensions made for layout _986c_end_visit: each finds its view by id.
package kotlinx.android.synthetic.main._986c_end_visit.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fendetra.patientapp.R

val View.stay_button: Button get() = findViewById(R.id.stay_button)
val View.leave_button: Button get() = findViewById(R.id.leave_button)
val View.end_visit_content: TextView get() = findViewById(R.id.end_visit_content)
