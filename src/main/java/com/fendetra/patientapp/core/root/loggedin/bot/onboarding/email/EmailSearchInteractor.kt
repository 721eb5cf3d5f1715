/*
 * Drives the e-mail step: yes or no shows or hides the form, typing updates the email subject and
 * the confirm button, and a confirmed .edu address becomes an eligibility request checked through
 * OnboardingEligibility. Every subscription starts in didBecomeActive and is disposed with the
 * interactor. enablePlanTypeExpansion chooses between the current and legacy request types for the
 * whole submit chain. Outcomes reach the Listener, and the search result goes to
 * EmailSearchInteractorResultConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.util.regex.Pattern
import javax.inject.Inject

class EmailSearchInteractor :
    Interactor<EmailSearchInteractor.EmailSearchPresenter, EmailSearchRouter>() {

    @Inject
    lateinit var presenter: EmailSearchPresenter
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var onboardingEligibility: OnboardingEligibility
    @Inject
    lateinit var eligibilityRequest: Optional<EligibilitySearchRequest>
    @Inject
    lateinit var eligibilityRequestLegacy: Optional<EligibilitySearchRequestLegacy>
    @Inject
    lateinit var listener: EmailSearchInteractor.Listener
    @Inject
    @JvmField
    var enablePlanTypeExpansion: Boolean = false

    /**
     * Starts as "", as the empty field does; the subscription below calls doneNoEmail whenever the
     * field becomes empty again.
     */
    val email: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Only the field matching enablePlanTypeExpansion is updated on submit, and the other keeps
     * its empty default. Each is set on the main thread before the check starts.
     */
    var latestSearchRequest: EligibilitySearchRequest = EligibilitySearchRequest()
    var latestSearchRequestLegacy: EligibilitySearchRequestLegacy = EligibilitySearchRequestLegacy()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // The form stays hidden until yes is chosen, and confirm stays disabled until a valid
        // address is typed.
        presenter.emailFormVisible(false)

        presenter.yesClicks
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.emailFormVisible(true)
                presenter.yesButtonSelected(true)
                presenter.noButtonSelected(false)
                presenter.nextButtonVisible(false)
                presenter.confirmButtonEnabled(false)
            }

        presenter.noClicks
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.emailFormVisible(false)
                presenter.yesButtonSelected(false)
                presenter.noButtonSelected(true)
                presenter.nextButtonVisible(true)
                presenter.confirmButtonEnabled(false)
                listener.doneNoEmail()
            }

        presenter.confirmButtonEnabled(false)

        // skip(1) drops the replayed "" default so nothing fires at start. For example, ""
        // (dropped), then "a", then "" calls doneNoEmail once, and distinctUntilChanged collapses
        // repeated values.
        email.distinctUntilChanged().skip(1).observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                if (it.isEmpty()) {
                    listener.doneNoEmail()
                }
            }

        presenter.email
            .autoDisposable(this)
            .subscribe {
                email.onNext(it)
                presenter.confirmButtonEnabled(this.isValidEduEmail(it))
            }

        // Only addresses that pass the check after trimming are submitted; the filter drops
        // invalid ones without any listener call.
        email.takeWhen(presenter.submitClicks)
            .map({ it.trim() })
            .filter({ this.isValidEduEmail(it) })
            // Builds a request for whichever eligibility API is enabled, reusing the injected one if present
            .map({
                if (enablePlanTypeExpansion) {
                    if (eligibilityRequest.isPresent) eligibilityRequest.get().copy(sponsorEmail = it)
                    else EligibilitySearchRequest(sponsorEmail = it)
                } else {
                    if (eligibilityRequestLegacy.isPresent) eligibilityRequestLegacy.get().copy(sponsorEmail = it)
                    else EligibilitySearchRequestLegacy(sponsorEmail = it)
                }
            })
            .observeOn(mainThreadScheduler)
            .doOnNext({
                // These casts hold because the map above branched on the same flag, so changing
                // the flag between stages would throw ClassCastException.
                if (enablePlanTypeExpansion) latestSearchRequest = it as EligibilitySearchRequest
                else latestSearchRequestLegacy = it as EligibilitySearchRequestLegacy
                listener.loading()
            })
            .switchMapSingle({
                if (enablePlanTypeExpansion) onboardingEligibility.checkEligibility(it as EligibilitySearchRequest)
                else onboardingEligibility.checkEligibilityLegacy(it as EligibilitySearchRequestLegacy)
            }).observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                // After each result, confirm is disabled and next is shown, and the user moves on
                // through nextClicks.
                EmailSearchInteractorResultConsumer(this).accept(it)
                presenter.confirmButtonEnabled(false)
                presenter.nextButtonVisible(true)
            }

        presenter.nextClicks
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                listener.waitingForInput()
            }
    }

    fun isValidEduEmail(email: String): Boolean {
        val validPattern: Pattern = Pattern.compile(".+@[^.].*\\.(?i:edu)")
        return validPattern.matcher(email).matches()
    }

    /**
     * EmailSearchView implements this; the interactor reads its click and text streams and sets
     * button and form state through the setters.
     */
    interface EmailSearchPresenter {
        val email: Observable<String>
        val yesClicks: Observable<Unit>
        val noClicks: Observable<Unit>
        val submitClicks: Observable<Unit>
        val nextClicks: Observable<Unit>
        fun yesButtonSelected(enabled: Boolean)
        fun noButtonSelected(enabled: Boolean)
        fun confirmButtonEnabled(enabled: Boolean)
        fun nextButtonVisible(visible: Boolean)
        fun emailFormVisible(visible: Boolean)
    }

    /**
     * Passed in through build; the two doneWithEmail variants match the current and legacy request
     * and response types.
     */
    interface Listener {
        fun doneWithEmail(eligibilityRequest: EligibilitySearchRequest, eligibilityResponse: EligibilitySearchResponse)
        fun doneWithEmailLegacy(eligibilityRequest: EligibilitySearchRequestLegacy, eligibilityResponse: EligibilitySearchResponseLegacy)
        fun doneNoEmail()
        fun waitingForInput()
        fun loading()
        fun error()
    }
}
