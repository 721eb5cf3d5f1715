/*
 * A form for editing personal details, acting as the interactor's presenter: each input is exposed
 * as an Rx stream and mapped to a boolean validity stream, and the back, cancel and save buttons
 * are exposed as click streams. setViewModel fills the widgets from an EditDetailsViewModel, and
 * updatedViewModel reads them back into a new one, trimming the text fields. The progress overlay
 * is added to the activity's content view, which is captured in onFinishInflate, so that callback
 * must run before showProgressOverlay is called.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.android.controls.GenderForm
import com.fendetra.patientapp.core.android.controls.LanguageFormV2
import com.fendetra.patientapp.core.android.controls.SexFormV2
import com.fendetra.patientapp.core.android.controls.StateFormV2
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.ConfigConstants
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.Observable

import me.drakeet.support.toast.ToastCompat

class EditDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
        EditDetailsInteractor.EditDetailsPresenter {
    /**
     * Holds the activity's content view rather than this FrameLayout, so the overlay covers the
     * whole screen; it is lateinit and only set in onFinishInflate.
     */
    private lateinit var rootView: ViewGroup
    private var progressSpinner: ViewGroup? = null

    /**
     * Lazy, so every access returns the same Observable instead of building a new text-change
     * binding each time.
     */
    private val preferredNameInputChanges by lazy {
        findViewById<EditTextWithFont>(R.id.edit_details_preferred_name_input).textChanges().map { it.toString() }
    }

    /**
     * A custom getter, so unlike the lazy fields this looks up the form again and reads its stream
     * on every access.
     */
    private val genderInputChanges get() = findViewById<GenderForm>(R.id.edit_details_gender).genderTypePairChanges
    private val sexInputChanges get() = findViewById<SexFormV2>(R.id.edit_details_sex).sexTypePairChanges
    private val languageInputChanges get() = findViewById<LanguageFormV2>(R.id.edit_details_language).languageTypePairChanges
    private val addressInputChanges by lazy {
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_address_input).textChanges().map { it.toString() }
    }
    private val cityInputChanges by lazy {
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_city_input).textChanges().map { it.toString() }
    }
    private val stateInputChanges get() = findViewById<StateFormV2>(R.id.edit_details_address_collection_state_form).selectedStateValue
    private val postalCodeInputChanges by lazy {
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_postal_code_input).textChanges().map { it.toString() }
    }
    private val emailInputChanges by lazy {
        findViewById<EditTextWithFont>(R.id.edit_details_email_input).textChanges().map { it.toString() }
    }

    override fun showErrorToast() {
        ToastCompat.makeText(context, R.string._986c_error_generic, Toast.LENGTH_SHORT).show()
    }

    override fun showProgressOverlay(show: Boolean) {
        // Inflating only when no overlay exists means repeated show=true calls never stack a
        // second spinner.
        if (show && progressSpinner == null) {
            progressSpinner = LayoutInflater.from(rootView.context).inflate(
                R.layout._986c_progress_overlay_spinner, rootView, false
            ) as ViewGroup
            rootView.addView(progressSpinner)
            progressSpinner?.setVisible(true)
        }
        // Hiding removes the overlay and clears the reference, so a later show=true inflates a
        // fresh one.
        if (!show) {
            rootView.removeView(progressSpinner)
            progressSpinner = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast throws if this view is inflated with a context that is not an Activity.
        rootView = (context as Activity).findViewById(android.R.id.content)
    }

    /** Input Validation **/
    override val genderValid: Observable<Boolean>
        get() = genderInputChanges.map { it.isPresent }.distinctUntilChanged()

    override val sexValid: Observable<Boolean>
        get() = sexInputChanges.map { it.isPresent }.distinctUntilChanged()

    override val languageValid: Observable<Boolean>
        get() = languageInputChanges.map {
            // Valid only when a selection is present; OTHER_LANGUAGE also needs free text, so
            // (OTHER_LANGUAGE, "") gives false, (OTHER_LANGUAGE, "Tagalog") gives true, and any
            // other present type gives true.
            it.isPresent && when {
                it.get()?.first == LanguageType.OTHER_LANGUAGE -> !it.get()?.second.isNullOrEmpty()
                else -> true
            }
        }.distinctUntilChanged()
    /**
     * distinctUntilChanged means typing "a" then "ab" emits true once; subscribers see only flips
     * between valid and invalid.
     */
    override val addressValid: Observable<Boolean>
        get() = addressInputChanges.map(EditDetailsViewNotBlank(this)).distinctUntilChanged()
    override val cityValid: Observable<Boolean>
        get() = cityInputChanges.map(EditDetailsViewNotBlank(this)).distinctUntilChanged()
    override val stateValid: Observable<Boolean>
        get() = stateInputChanges.map(EditDetailsViewNotBlank(this)).distinctUntilChanged()
    override val postalCodeValid: Observable<Boolean>
        get() = postalCodeInputChanges.map(EditDetailsViewZipCodeMatcher()).distinctUntilChanged()
    override val emailValid: Observable<Boolean>
        get() = emailInputChanges.map { it.trim().matches(Regex(ConfigConstants.EMAIL_PATTERN)) }.distinctUntilChanged()

    /** View **/
    override val updatedViewModel
        get() =
            EditDetailsViewModel(
                findViewById<EditTextWithFont>(R.id.edit_details_preferred_name_input).text.toString().trim(),
                findViewById<SexFormV2>(R.id.edit_details_sex).sexTypePair,
                findViewById<GenderForm>(R.id.edit_details_gender).genderTypePair,
                findViewById<LanguageFormV2>(R.id.edit_details_language).languageTypePair
                    ?: Pair(LanguageType.ENGLISH, null), // Default
                findViewById<EditTextWithFont>(R.id.edit_details_address_collection_address_input).text.toString().trim(),
                findViewById<EditTextWithFont>(R.id.edit_details_address_collection_city_input).text.toString().trim(),
                findViewById<StateFormV2>(R.id.edit_details_address_collection_state_form).selectedState,
                findViewById<EditTextWithFont>(R.id.edit_details_address_collection_postal_code_input).text.toString().trim(),
                findViewById<EditTextWithFont>(R.id.edit_details_email_input).text.toString().trim(),
            )

    /**
     * Only toggles the button's enabled state; saveClicks keeps the same button's click stream.
     */
    override fun setSaveButtonEnabled(enabled: Boolean) {
        findViewById<ButtonWithFont>(R.id.edit_details_save_button).isEnabled = enabled
    }

    override fun setViewModel(viewModel: EditDetailsViewModel) {
        /** Subscribe to the input streams before the fields are filled in **/
        preferredNameInputChanges.subscribe()
        genderInputChanges.subscribe()
        sexInputChanges.subscribe()
        languageInputChanges.subscribe()
        addressInputChanges.subscribe()
        cityInputChanges.subscribe()
        stateInputChanges.subscribe()
        postalCodeInputChanges.subscribe()
        emailInputChanges.subscribe()

        // Language goes through setLanguage so a null free-text part becomes an empty string
        // before it reaches the form.
        setLanguage(viewModel.language)
        findViewById<SexFormV2>(R.id.edit_details_sex).sexTypePair = viewModel.sex
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_address_input).setText(viewModel.address)
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_city_input).setText(viewModel.city)
        findViewById<StateFormV2>(R.id.edit_details_address_collection_state_form).selectedState = viewModel.state
        findViewById<EditTextWithFont>(R.id.edit_details_address_collection_postal_code_input).setText(viewModel.postalCode)
        findViewById<EditTextWithFont>(R.id.edit_details_email_input).setText(viewModel.email)
        // Relabels the spinner field nested inside the sex form with the assigned-sex string each
        // time a model is applied.
        findViewById<SexFormV2>(R.id.edit_details_sex).findViewById<FormFieldV2>(R.id.sex_spinner_layout).labelText = context.getString(R.string._986c_details_assigned_sex_assigned_string)
        findViewById<GenderForm>(R.id.edit_details_gender).genderTypePair = viewModel.gender
        // Preferred name is set last; its text-change stream was subscribed above, so this value
        // is also emitted.
        findViewById<EditTextWithFont>(R.id.edit_details_preferred_name_input).setText(viewModel.preferredName)
    }

    /**
     * Each click stream is lazy, so the interactor gets the same Observable every time it reads
     * the property.
     */
    override val backClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.edit_details_back_button).clicks() }
    override val cancelClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.edit_details_cancel_button).clicks() }
    override val saveClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.edit_details_save_button).clicks() }

    /** Helper Methods **/

    private fun setLanguage(language: Pair<LanguageType, String?>) {
        // Example: (ENGLISH, null) is passed to the form as (ENGLISH, ""), so the form never
        // receives a null second value.
        findViewById<LanguageFormV2>(R.id.edit_details_language).languageTypePair = Pair(language.first, language.second.orEmpty())
    }
}
