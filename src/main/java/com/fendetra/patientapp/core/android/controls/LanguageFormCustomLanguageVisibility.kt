/*
 * Shows the custom language field only when the selected string equals the text of
 * LanguageType.OTHER_LANGUAGE.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class LanguageFormCustomLanguageVisibility(private val form: LanguageFormV2) : Consumer<String> {
    override fun accept(t: String) {
        // The match is on the enum's toString, so the selection must equal it exactly, including
        // case.
        val isOther = (t == LanguageType.OTHER_LANGUAGE.toString())
        form.findViewById<FormFieldV2>(R.id.language_form_custom_language_layout).setVisible(isOther)

        // remove custom language when user deselects it
        if (!isOther) {
            // Any other selection both hides the field and resets the stored custom language to an
            // empty string.
            form.setCustomLanguage("")
        }
    }
}
