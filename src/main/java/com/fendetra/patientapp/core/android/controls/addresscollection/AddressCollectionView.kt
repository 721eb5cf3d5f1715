/*
 * Acts as the on-screen side of the address collection flow: a LinearLayout that implements the
 * interactor's presenter contract. User input flows out as Rx observables for each field's text,
 * the selected state, the language pair and continue clicks. The interactor pushes data back in
 * through setters for initial values, titles, button enablement and language-form visibility.
 * Every observable is built lazily with findViewById, so its child view must already be inflated
 * under the matching id when the property is first read.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.LanguageFormV2
import com.fendetra.patientapp.core.android.controls.StateFormV2
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class AddressCollectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), AddressCollectionInteractor.AddressCollectionPresenter {

    /**
     * Lazy delegation runs the view lookup once, on first read; later reads return the same
     * observable instance.
     */
    override val addressFieldInput: Observable<String> by lazy {
        findViewById<EditTextWithFont>(R.id.address_collection_address_input).textValue()
    }

    override val cityFieldInput: Observable<String> by lazy {
        findViewById<EditTextWithFont>(R.id.address_collection_city_input).textValue()
    }

    override val continueButtonClicks: Observable<Unit> by lazy {
        // share() lets every subscriber use one upstream click subscription, so each throttled
        // click reaches all of them.
        findViewById<Button>(R.id.address_collection_submit_button).getThrottledClick().share()
    }

    override val stateFieldInput: Observable<String> by lazy {
        findViewById<StateFormV2>(R.id.address_collection_state_form).selectedStateValue
    }

    override val zipFieldInput: Observable<String> by lazy {
        findViewById<EditTextWithFont>(R.id.address_collection_postal_code_input).textValue()
    }

    override val languageFieldsInput: Observable<Optional<Pair<LanguageType, String?>>> by lazy {
        findViewById<LanguageFormV2>(R.id.address_collection_language_form).languageTypePairChanges as Observable<Optional<Pair<LanguageType, String?>>>
    }

    override fun setContinueButtonEnabled(continueButtonEnabled: Boolean) {
        val continueButton = findViewById<Button>(R.id.address_collection_submit_button)
        continueButton.isEnabled = continueButtonEnabled
    }

    override fun setInitialFieldValues(addressField: String?,
                                       cityField: String?,
                                       stateField: String?,
                                       zipField: String?,
                                       languageField: LanguageType,
                                       otherLanguage: String?) {
        // Null arguments are skipped, so a field keeps the text it already shows instead of being
        // cleared; for example, a null city leaves the city input unchanged.
        addressField?.let { findViewById<EditTextWithFont>(R.id.address_collection_address_input).setText(it) }
        cityField?.let { findViewById<EditTextWithFont>(R.id.address_collection_city_input).setText(it) }
        stateField?.let { findViewById<StateFormV2>(R.id.address_collection_state_form).selectedState = it }
        zipField?.let { findViewById<EditTextWithFont>(R.id.address_collection_postal_code_input).setText(it) }
        findViewById<LanguageFormV2>(R.id.address_collection_language_form).run {
            // The language pair is always set, and a null otherLanguage is stored as an empty
            // string: (OTHER_LANGUAGE, null) becomes (OTHER_LANGUAGE, "") and setCustomLanguage is
            // not called.
            languageTypePair = languageField to (otherLanguage ?: "")
            otherLanguage?.let {
                setCustomLanguage(it)
            }
        }
    }

    override fun setLanguageCollectionInput(shouldCollectLanguage: Boolean) {
        val languageFormV2 = findViewById<LanguageFormV2>(R.id.address_collection_language_form)
        // When shouldCollectLanguage is false, the setVisible helper hides the language form.
        languageFormV2.setVisible(shouldCollectLanguage)
    }

    override fun setSubtitleText(@StringRes subtitleTextStringResId: Int) {
        val subtitleTextView = findViewById<TextView>(R.id.address_collection_subtitle)
        subtitleTextView.setText(subtitleTextStringResId)
    }

    override fun setTitleText(@StringRes titleTextStringResId: Int) {
        val titleTextView = findViewById<TextView>(R.id.address_collection_title)
        titleTextView.setText(titleTextStringResId)
    }
}
