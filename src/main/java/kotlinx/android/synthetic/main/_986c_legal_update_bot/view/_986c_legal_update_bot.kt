// The view properties that Kotlin Android Extensions made for layout _986c_legal_update_bot: each finds its view by id.
package kotlinx.android.synthetic.main._986c_legal_update_bot.view

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner

val View.terms_checkbox: CheckBox get() = findViewById(R.id.terms_checkbox)
val View.terms_next: ButtonWithFont get() = findViewById(R.id.terms_next)
val View.terms_agreement_text: TextView get() = findViewById(R.id.terms_agreement_text)
val View.updated_terms_progress_spinner: ProgressOverlaySpinner get() = findViewById(R.id.updated_terms_progress_spinner)
val View.legal_bullet_list: LinearLayout get() = findViewById(R.id.legal_bullet_list)
