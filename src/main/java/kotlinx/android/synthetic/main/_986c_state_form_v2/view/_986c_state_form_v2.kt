// The view properties that Kotlin Android Extensions made for layout _986c_state_form_v2: each finds its view by id.
package kotlinx.android.synthetic.main._986c_state_form_v2.view

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.SpinnerButton

val View.state_form_input: SpinnerButton get() = findViewById(R.id.state_form_input)
