// The view properties that Kotlin Android Extensions made for layout _986c_notifications_prompt_view: each finds its view by id.
package kotlinx.android.synthetic.main._986c_notifications_prompt_view.view

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont

val View.continue_button: ButtonWithFont get() = findViewById(R.id.continue_button)
val View.settings_button: ButtonWithFont get() = findViewById(R.id.settings_button)
