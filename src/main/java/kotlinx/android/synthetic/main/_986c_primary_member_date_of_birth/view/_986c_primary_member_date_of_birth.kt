// The view properties that Kotlin Android Extensions made for layout _986c_primary_member_date_of_birth: each finds its view by id.
package kotlinx.android.synthetic.main._986c_primary_member_date_of_birth.view

import android.view.View
import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.DobFormV2

val View.yes_button: Button get() = findViewById(R.id.yes_button)
val View.no_button: Button get() = findViewById(R.id.no_button)
val View.next_button: Button get() = findViewById(R.id.next_button)
val View.confirm_button: Button get() = findViewById(R.id.confirm_button)
val View.primary_member_dob: DobFormV2 get() = findViewById(R.id.primary_member_dob)
val View.dob_container: View get() = findViewById(R.id.dob_container)
