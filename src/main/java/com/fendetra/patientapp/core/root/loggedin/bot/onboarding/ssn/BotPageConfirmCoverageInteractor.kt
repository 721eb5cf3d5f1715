/*
 * Drives the SSN screen once it becomes active. Submit clicks are chained through an SSN lookup, a
 * validity filter, request building, storing the latest request, and an eligibility check, with
 * only the newest check kept. Help and buy clicks each go to their own consumer. Back presses and
 * resignation act on the bottom modal held by the router. Results leave through the Listener,
 * which has separate done methods for the two request shapes chosen by the injected flag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedInteractor
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class BotPageConfirmCoverageInteractor :
    Interactor<BotPageConfirmCoverageInteractor.BotPageConfirmCoveragePresenter, BotPageConfirmCoverageRouter>() {

    @Inject lateinit var eligibilityRequest: Optional<EligibilitySearchRequest>
    @Inject lateinit var eligibilityRequestLegacy: Optional<EligibilitySearchRequestLegacy>
    @JvmField @Inject var enablePlanTypeExpansion: Boolean = false
    @Inject lateinit var listener: Listener
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var onboardingEligibility: OnboardingEligibility
    @Inject lateinit var personalPlanSectionVisibility: PersonalPlanSectionVisibility
    @Inject lateinit var presenter: BotPageConfirmCoveragePresenter

    /**
     * Created with an empty string, so any subscriber gets a value at once.
     */
    val ssn = BehaviorSubject.createDefault("")
    /**
     * Both start as default-constructed requests; the doOnNext step of the submit chain is handed
     * each built request before the eligibility check runs.
     */
    var latestSearchRequest = EligibilitySearchRequest()
    var latestSearchRequestLegacy = EligibilitySearchRequestLegacy()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Outside apply, ssn is the interactor's subject. Because a BehaviorSubject replays its
        // current value, the updater runs once right away on the main scheduler and again on every
        // later change.
        ssn.observeOn(mainThreadScheduler)
            .`as`(autoDisposable(this))
            .subscribe(SubmitButtonUpdater(this))

        presenter.apply {
            personalPlanSectionVisibility(personalPlanSectionVisibility)

            // Inside apply, ssn resolves to the presenter's stream rather than the interactor's
            // subject, so this consumer receives the text the view reports.
            ssn.`as`(autoDisposable(this@BotPageConfirmCoverageInteractor))
                .subscribe(SsnChangeConsumer(this@BotPageConfirmCoverageInteractor))

            // switchMap drops the previous inner stream on each click, and switchMapSingle
            // discards an unfinished check when a newer request arrives, so only the most recent
            // submit's result reaches the consumer. An SSN that fails the filter stops the chain:
            // no request is built and no check is made.
            submitClicks
                .switchMap(SsnSubjectProvider(
                    this@BotPageConfirmCoverageInteractor))
                .filter(SsnValidityPredicate(
                    this@BotPageConfirmCoverageInteractor))
                .map(EligibilityRequestBuilder(
                    this@BotPageConfirmCoverageInteractor))
                .doOnNext(LatestSearchRequestConsumer(
                    this@BotPageConfirmCoverageInteractor))
                .switchMapSingle(CheckEligibilityFunction(
                    this@BotPageConfirmCoverageInteractor))
                .observeOn(mainThreadScheduler)
                .`as`(autoDisposable(this@BotPageConfirmCoverageInteractor))
                .subscribe(EligibilityResultConsumer(
                    this@BotPageConfirmCoverageInteractor))

            helpIconClicks.`as`(autoDisposable(this@BotPageConfirmCoverageInteractor))
                .subscribe(ShowSsnExplanationConsumer(
                    this@BotPageConfirmCoverageInteractor))

            buyClicks.`as`(autoDisposable(this@BotPageConfirmCoverageInteractor))
                .subscribe(PersonalPlanNavigator(
                    this@BotPageConfirmCoverageInteractor))
        }
    }

    // Expects the last four digits of the SSN.
    fun isValidSsn(text: String) = text.trim().length == 4

    /**
     * Elvis binds tighter than ||, so a modal's own handleBackPress result is tried first.
     * Example: with no modal, the left side is false and the answer rests only on the type check
     * of this interactor.
     */
    override fun handleBackPress() = router.bottomModal?.handleBackPress() ?: false || (this as Any) is VisitEndedInteractor

    /**
     * The !! re-reads bottomModal right after the null-safe check, handing the same modal to the
     * action that is run when hiding.
     */
    override fun willResignActive() {
        with(router) {
            bottomModal?.view?.hide(DetachSsnInfoAction(bottomModal!!))
        }
    }

    /**
     * The interactor subscribes to the four streams in didBecomeActive and uses the three setters
     * to drive the view.
     */
    interface BotPageConfirmCoveragePresenter {
        val buyClicks: Observable<Unit>
        val helpIconClicks: Observable<Unit>
        val ssn: Observable<String>
        val submitClicks: Observable<Unit>

        fun hideKeyboard()
        fun personalPlanSectionVisibility(visibility: PersonalPlanSectionVisibility)
        fun submitButtonEnabled(enabled: Boolean)
    }

    /**
     * Each done method carries the request and response pair for one of the two request shapes.
     */
    interface Listener {
        fun doneNoSsn()
        fun doneWithSsn(
            request: EligibilitySearchRequest,
            response: EligibilitySearchResponse
        )
        fun doneWithSsnLegacy(
            requestLegacy: EligibilitySearchRequestLegacy,
            responseLegacy: EligibilitySearchResponseLegacy
        )
        fun error()
        fun getPersonalPlan()
        fun loading()
        fun waitingForInput()
    }

    /**
     * As an inner class, each instance reads the enclosing interactor's router and listener. The
     * primary button hides the modal the same way willResignActive does, while the secondary text
     * calls doneNoSsn and leaves the modal as it is.
     */
    inner class SsnInfoListener : BottomModalInteractor.Listener {

        override fun primaryButtonClicked(bottomModalConfig: BottomModalInteractor.BottomModalConfig) {
            with(router) {
                bottomModal?.view?.hide(DetachSsnInfoAction(bottomModal!!))
            }
        }

        override fun secondaryTextClicked(bottomModalConfig: BottomModalInteractor.BottomModalConfig) {
            listener.doneNoSsn()
        }
    }

    /**
     * Passed unchanged to the presenter when the interactor becomes active.
     */
    enum class PersonalPlanSectionVisibility {
        VISIBLE,
        GONE
    }
}
