/*
 * Drives a yes/no question, then a date-of-birth form shown after yes, then an eligibility check.
 * didBecomeActive resets every control and wires the presenter's streams. Yes shows the form, no
 * hides it and shows next, next reports doneNotCovered, and confirm turns the entered date into a
 * search request and runs the check. enablePlanTypeExpansion picks the current or the legacy
 * request type and service call throughout, and results go to a consumer that is handed this
 * interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.LocalDateIso
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.Unit
import org.joda.time.LocalDate

class PrimaryMemberDateOfBirthInteractor : Interactor<PrimaryMemberDateOfBirthInteractor.PrimaryMemberDateOfBirthPresenter, PrimaryMemberDateOfBirthRouter>() {

    @Inject
    lateinit var presenter: PrimaryMemberDateOfBirthPresenter
    /**
     * This is the earlier search to extend when the flag is on; when it is absent, confirm starts
     * a request holding only the date. The legacy request below plays the same role when the flag
     * is off.
     */
    @Inject
    lateinit var eligibilityRequest: Optional<EligibilitySearchRequest>
    @Inject
    lateinit var eligibilityRequestLegacy: Optional<EligibilitySearchRequestLegacy>
    @Inject
    lateinit var onboardingEligibility: OnboardingEligibility
    /**
     * Read on every confirm in map, doOnNext and switchMapSingle; the casts there hold only
     * because each step sees the same flag value.
     */
    @JvmField
    @Inject
    var enablePlanTypeExpansion: Boolean = false
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var listener: Listener

    /**
     * Replaced on each confirm before the check starts, so it holds the request behind the newest
     * result; only the field matching the flag changes. The result consumer gets this interactor
     * and can read both.
     */
    var latestSearchRequest = EligibilitySearchRequest()
    var latestSearchRequestLegacy = EligibilitySearchRequestLegacy()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Initialize UI State
        presenter.apply {
            // Everything starts hidden, unselected or disabled until the streams below change it.
            nextButtonVisible(false)
            dobFormVisible(false)
            yesButtonSelected(false)
            noButtonSelected(false)
            confirmButtonEnabled(false)
        }

        // "yes" button
        presenter.yesClicks
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { presenter.dobFormVisible(true) }

        // "no" button
        presenter.noClicks
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe {
                    // Hides the form in case yes opened it earlier.
                    presenter.dobFormVisible(false)
                    presenter.nextButtonVisible(true)
                }

        // When a valid date of birth is entered, enable the confirm button
        presenter.dob
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { validDateOptional ->
                    if (validDateOptional.isPresent) {
                        // Follows the latest value: a present date enables confirm, and an absent
                        // one disables it again.
                        presenter.confirmButtonEnabled(true)
                    } else {
                        presenter.confirmButtonEnabled(false)
                    }
                }

        // Confirm button: build the search request from the entered date and check eligibility
        presenter.dob
            .unwrap()
            .takeWhen(presenter.confirmClicks)
            .map { primaryMemberDob ->
                if (enablePlanTypeExpansion) {
                    // copy keeps every other field of the earlier request and replaces only
                    // primaryDob; without an earlier request, the new one carries just the date.
                    // Both flag branches feed one stream, so later steps cast back to the type
                    // chosen here.
                    if (eligibilityRequest.isPresent) eligibilityRequest.get().copy(primaryDob = LocalDateIso(primaryMemberDob))
                    else EligibilitySearchRequest(primaryDob = LocalDateIso(primaryMemberDob))
                } else {
                    if (eligibilityRequestLegacy.isPresent) eligibilityRequestLegacy.get().copy(primaryDob = LocalDateIso(primaryMemberDob))
                    else EligibilitySearchRequestLegacy(primaryDob = LocalDateIso(primaryMemberDob))
                }
            }
            .doOnNext { request ->
                if (enablePlanTypeExpansion) {
                    latestSearchRequest = request as EligibilitySearchRequest
                } else {
                    latestSearchRequestLegacy = request as EligibilitySearchRequestLegacy
                }
                // Fires once per confirm, before the check starts.
                listener.loading()
            }
            .switchMapSingle { request ->
                if (enablePlanTypeExpansion) {
                    // switchMapSingle drops a pending check when a newer confirm arrives, so only
                    // the newest request's result reaches the consumer, in step with the stored
                    // request.
                    onboardingEligibility.checkEligibility(request as EligibilitySearchRequest)
                } else {
                    onboardingEligibility.checkEligibilityLegacy(request as EligibilitySearchRequestLegacy)
                }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(PrimaryMemberDateOfBirthInteractorEligibilityResultConsumer(this))

        // Next button
        presenter.nextClicks
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { listener.doneNotCovered() }
    }

    /**
     * Implemented by the view: the setters change what is shown, and the streams report taps and
     * the current date value.
     */
    interface PrimaryMemberDateOfBirthPresenter {
        // Inputs
        fun yesButtonSelected(isSelected: Boolean)
        fun noButtonSelected(isSelected: Boolean)
        fun nextButtonVisible(isVisible: Boolean)
        fun dobFormVisible(isVisible: Boolean)
        fun confirmButtonEnabled(enabled: Boolean)
        // Outputs
        val yesClicks: Observable<Unit>
        val noClicks: Observable<Unit>
        val nextClicks: Observable<Unit>
        val dob: Observable<Optional<LocalDate>>
        val confirmClicks: Observable<Unit>
    }

    /**
     * Callbacks to this screen's owner; here, loading fires on confirm and doneNotCovered fires on
     * next, while check outcomes go through the result consumer.
     */
    interface Listener {
        fun doneWithDobLegacy(search: EligibilitySearchRequestLegacy, searchResponse: EligibilitySearchResponseLegacy)
        fun doneWithDob(search: EligibilitySearchRequest, response: EligibilitySearchResponse)
        fun doneNotCovered()
        fun error()
        fun loading()
        fun waitingForInput()
    }
}
