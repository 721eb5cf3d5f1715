/*
 * Android view for the profile setup form that acts as the interactor's presenter: it exposes user
 * input as observables and getters, and applies the display changes the interactor requests.
 * Clicks on the parent/guardian link in the terms text, and a failure to set up that link, are
 * pushed through private subjects that are exposed read-only and wired once in onFinishInflate.
 * Observables built from child views are created lazily, on first access rather than at
 * construction.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.enableProgrammaticLink
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.profile_setup_view.view.*

import me.drakeet.support.toast.ToastCompat

class ProfileSetupView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ProfileSetupInteractor.ProfileSetupPresenter {

    private val parentGuardianClicksSubject = PublishSubject.create<Unit>()
    /**
     * hide() exposes the subject as a plain Observable, so outside code cannot push events into
     * it.
     */
    override val parentGuardianClicks = parentGuardianClicksSubject.hide()

    private val programmaticLinkErrorSubject = PublishSubject.create<Unit>()
    override val programmaticLinkError = programmaticLinkErrorSubject.hide()

    /**
     * share() lets several subscribers use one throttled click stream instead of each subscribing
     * to the button separately.
     */
    override val nextClicks by lazy { create_profile_continue_button.throttledClick.share() }

    override val preferredName by lazy { create_profile_preferred_name_input.textValue(true) }

    /**
     * Read fresh from the input on every access, with surrounding whitespace trimmed.
     */
    override val patientPreferredName: String
        get() = create_profile_preferred_name_input.text.toString().trim()

    override val isLegalGuardian
        get() = create_profile_terms_accept_check.checkedValue()

    override val relationship
        get() = create_profile_relationship_form.relationshipChoice

    override val dateOfBirth
        get() = create_profile_dob_input.dateValue

    override val sex
        get() = create_profile_sex_form.sexTypePairChanges

    override val language
        get() = create_profile_language_form.languageTypePairChanges

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode()) {
            return
        }
        // Turn the parent/guardian part of the terms text into a clickable link and report
        // when no link could be set up.
        val wallOfText = SpannableStringBuilder(create_profile_terms_wall_of_text.getText())
        val realizedProgrammaticLink = wallOfText
                .enableProgrammaticLink(0) { parentGuardianClicksSubject.onNext(Unit) }

        if (!realizedProgrammaticLink) {
            programmaticLinkErrorSubject.onNext(Unit)
        }

        // The styled copy must be written back, because the spans were added to a separate builder
        // and not to the view's own text.
        create_profile_terms_wall_of_text.setText(wallOfText)

        create_profile_terms_wall_of_text.enableLinks(false)
    }

    override fun setPatientName(firstName: String) {
        create_profile_preferred_name_input.setText(firstName)
    }

    fun setFormType(profileSetupFormType: ProfileSetupFormType) {
        // LINK hides the sex and language sections, and CREATE shows them.
        val visibility = when (profileSetupFormType) {
            ProfileSetupFormType.LINK -> GONE
            ProfileSetupFormType.CREATE -> VISIBLE
        }
        create_profile_sex_form.visibility = visibility
        create_profile_language_form.visibility = visibility
    }

    override fun setLanguage(language: Pair<LanguageType, String>) {
        create_profile_language_form.languageTypePair = language
    }

    override fun clearFormFocus() {
        clearFocus()
    }


    override fun showErrorToast(errorMessage: Int) {
        // errorMessage is a string resource ID, and the toast is shown through ToastCompat rather
        // than Toast directly.
        ToastCompat.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun isContinueButtonEnabled(isEnabled: Boolean) {
        create_profile_continue_button.isEnabled = isEnabled
    }

    override fun showDobErrors(show: Boolean) {
        if (show) {
            create_profile_dob_input.setCustomError(R.string._986c_checkin_profile_setup_dob_mismatch)
        } else {
            // Clearing sends an absent value through the input's error subject instead of calling
            // a custom error method.
            create_profile_dob_input.errorSubject.onNext(Optional.absent())
        }
    }

    override fun showProgressSpinner(show: Boolean) {
        create_profile_progress_overlay_spinner.setVisible(show)
    }
}
