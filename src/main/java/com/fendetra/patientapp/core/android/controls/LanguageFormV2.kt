/*
 * Lets the user pick a language from a SpinnerButton that lists every LanguageType, with a
 * custom-language text field. Each label is its type's toString(). Reads lowercase the label and
 * look it up in LanguageType.stringToLanguageMap, while writes set the label back from toString().
 * The constructor wires field visibility and focus, and callers use languageTypePair or
 * languageTypePairChanges.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable
import java.util.Locale

class LanguageFormV2 : LinearLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout._986c_language_form_v2, this)

        findViewById<SpinnerButton>(R.id.language_form_spinner).apply {
            items = LanguageType.values().map { it.toString() }
            setPopupHeight(resources.getDimension(R.dimen._986c_spinner_popup_height).toInt())
            // The field is visible only when the label matches the localized "other" string
            // exactly, case included. Any other label hides it.
            selectedValue.subscribe { selectedItem ->
                this@LanguageFormV2.findViewById<EditTextWithFont>(R.id.language_form_custom_language).isVisible =
                    selectedItem == resources.getString(R.string._986c_other)
            }
            // Opening the popup takes focus off the text field.
            popupOpen.ifTrue().subscribe {
                this@LanguageFormV2.findViewById<EditTextWithFont>(R.id.language_form_custom_language).clearFocus()
            }
        }
    }

    val languageTypePairChanges: Observable<Optional<Pair<LanguageType, String>>> by lazy {
        findViewById<SpinnerButton>(R.id.language_form_spinner).selectedValue
            .map { LanguageType.stringToLanguageMap[it.toLowerCase(Locale.ROOT)].asOptional() }
            .combineLatest(
                findViewById<EditTextWithFont>(R.id.language_form_custom_language).textValue(true),
                { languageType, customLanguage ->
                    if (languageType.isPresent) {
                        Pair(languageType.get(), customLanguage).asOptional()
                    } else {
                        Optional.absent<Pair<LanguageType, String>>()
                    }
                }
            )
    }

    /**
     * Null when the lowercased label has no LanguageType. Otherwise the type is paired with the
     * field text, whether the field is visible or not.
     */
    var languageTypePair: Pair<LanguageType, String>?
        get() = LanguageType.stringToLanguageMap[findViewById<SpinnerButton>(R.id.language_form_spinner).selectedItem.toLowerCase(Locale.ROOT)]?.let {
            Pair(it, findViewById<EditTextWithFont>(R.id.language_form_custom_language).text.toString())
        }
        set(languagePair) {
            // Uses toString(), the same form the spinner items were built from.
            languagePair?.first?.let { findViewById<SpinnerButton>(R.id.language_form_spinner).selectedItem = it.toString() }
            // Null or empty text leaves the field as it was.
            if (languagePair?.second.isNullOrEmpty()) {} else findViewById<EditTextWithFont>(R.id.language_form_custom_language).setText(languagePair?.second)
        }

    /**
     * Changes only the text; the spinner and the field's visibility stay as they are.
     */
    fun setCustomLanguage(text: String) {
        findViewById<EditTextWithFont>(R.id.language_form_custom_language).setText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        findViewById<SpinnerButton>(R.id.language_form_spinner).isEnabled = enabled
        findViewById<EditTextWithFont>(R.id.language_form_custom_language).isEnabled = enabled
    }
}
