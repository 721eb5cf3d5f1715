/*
 * Runs the request-care section of home. On activation it loads a plan-type flag, starts fetching
 * visit summaries and updating the push endpoint, then wires presenter clicks and service streams
 * to presenter calls and routing. The flag arrives once through a SingleSubject, and the
 * subscription, button-state and follow-up streams all flatMap from it, so none of them emits
 * before the flag does. Steps pushed into nextStepSubject are split among three filtered
 * subscribers that route or hand off to the listener. The router holds the check-in flow, which is
 * torn down on cancel or when the section resigns active.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal.LabResultsModalInteractor
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.LabResultsService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.PracticeService
import com.fendetra.patientapp.core.service.SubscriptionRequirementsService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.patientcontact.PatientContact
import com.fendetra.patientapp.core.util.observables.takeUntilWithRepeat
import com.uber.autodispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

class RequestCareInteractor : Interactor<RequestCareInteractor.RequestCarePresenter, RequestCareRouter>() {
    lateinit var presenter: RequestCarePresenter
    lateinit var listener: Listener
    lateinit var logger: Logger

    lateinit var visitSummaryService: VisitSummaryService
    lateinit var subscriptionService: SubscriptionService
    lateinit var paymentService: PaymentService
    lateinit var subscriptionRequirementsService: SubscriptionRequirementsService
    lateinit var labResultsService: LabResultsService
    lateinit var termsService: TermsService
    lateinit var analytics: AnalyticsService
    lateinit var practiceService: PracticeService

    lateinit var patientContact: PatientContact
    lateinit var identityService: IdentityService

    lateinit var featureFlagService: FeatureFlagService

    /**
     * Behavior subjects keep the latest response, so a subscriber added later still gets the last
     * value. Separate subjects keep the legacy and current response types apart.
     */
    val subscriptionSubject = BehaviorSubject.create<GetSubscriptionResponse>()
    val subscriptionSubjectLegacy = BehaviorSubject.create<GetSubscriptionResponseLegacy>()
    /**
     * A publish subject stores nothing, so a step emitted before didBecomeActive subscribes its
     * filters is lost.
     */
    val nextStepSubject = PublishSubject.create<NextStep>()
    /**
     * Takes its value from the first feature-flag emission and replays it to every later
     * subscriber. A SingleSubject ignores any result after its first.
     */
    val enablePlanTypeExpansion = SingleSubject.create<Boolean>()

    lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>
    lateinit var mainThreadScheduler: Scheduler

    var followUpButtonShown: Boolean = false

    /**
     * The autoDisposable(this) chains end when the interactor deactivates and are set up again on
     * each activation. The flag subscription has no such scope, and firstOrError() ends it after
     * one value or errors the subject if the flag stream completes empty.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Loads the feature flag
        featureFlagService.enablePlanTypeExpansion.firstOrError().subscribe(enablePlanTypeExpansion)
        // Fetches visit summaries
        visitSummaryService.fetchVisitSummaries().autoDisposable(this).subscribe()
        // Updates push endpoint
        patientContact.updatePushEndpoint(null)

        // Sets the initial clinic open state from the first emitted value
        practiceService.opened
                .takeUntilWithRepeat(lifecycleScopeProvider, ActivityLifecycleEvent.Type.PAUSE, ActivityLifecycleEvent.Type.RESUME)
                .firstElement()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe(SetClinicInitiallyOpenConsumer(this))

        // Updates the clinic open state on later changes.
        // Skip the first emitted value because it is handled by the initial
        // consumer above
        practiceService.opened
                .skip(1)
                .observeOn(mainThreadScheduler)
                .takeUntilWithRepeat(lifecycleScopeProvider, ActivityLifecycleEvent.Type.PAUSE, ActivityLifecycleEvent.Type.RESUME)
                .autoDisposable(this)
                .subscribe(SetClinicOpenConsumer(this))

        // Each flag value is flatMapped through SubscriptionSelectorFunction, and the responses
        // reach SubscriptionResponseRouter on the main thread.
        enablePlanTypeExpansion
                .toObservable()
                .flatMap(SubscriptionSelectorFunction(this))
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe(SubscriptionResponseRouter(this))

        // Progress is shown when this chain is subscribed and hidden on each new state.
        // distinctUntilChanged drops repeats, so an identical state neither calls setButtonState
        // nor hides progress again.
        enablePlanTypeExpansion.toObservable()
                .flatMap(ButtonStateStreamFunction(this))
                .distinctUntilChanged()
                .observeOn(mainThreadScheduler)
                .doOnSubscribe(ShowProgressOnSubscribeConsumer(this))
                .doOnNext(HideProgressOnStateConsumer(this))
                .autoDisposable(this)
                .subscribe(SetButtonStateConsumer(this))

        // This chain has no observeOn, so the subscriber runs on whichever thread the presenter
        // emits clicks on.
        presenter
            .requestCareClicks
            .autoDisposable(this)
            .subscribe(PlanTypeExpansionSubscriber(this))

        // Follow-up visibility reaches the presenter only when the computed value differs from the
        // previous one.
        enablePlanTypeExpansion
                .toObservable()
                .flatMap(FollowUpEligibilityFunction(this))
                .distinctUntilChanged()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe(FollowUpVisibilityConsumer(this))

        // doOnNext comes before the subscriber, so progress is visible before each follow-up click
        // is handled.
        presenter
                .requestFollowUpClicks
                .doOnNext(ShowProgressConsumer(this))
                .autoDisposable(this)
                .subscribe(FollowUpClickConsumer(this))

        presenter
                .requestRecommendedFollowUpClicks
                .doOnNext(ShowProgressUnitConsumer(this))
                .autoDisposable(this)
                .subscribe(RecommendedFollowUpClickConsumer(this))

        // Each of the three nextStepSubject subscribers applies its own predicate, so an emitted
        // step reaches only the routes that accept it.
        nextStepSubject
                .filter(CheckInOrFollowUpPredicate)
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe(FollowUpRouteConsumer(this))

        nextStepSubject
                .filter(RequiredFollowUpPredicate)
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe(RequiredFollowUpRouteConsumer(this))

        // doOnNext follows observeOn, so progress is hidden on the main thread just before
        // ManageSubscriptionConsumer runs.
        nextStepSubject
                .filter(ManageAccountPredicate)
                .observeOn(mainThreadScheduler)
                .doOnNext(HideProgressOnStepConsumer(this))
                .autoDisposable(this)
                .subscribe(ManageSubscriptionConsumer(this))

        // The home analytics event is sent on every activation, after all the streams are wired.
        analytics.home()
    }

    /**
     * The check-in flow is detached and its view removed here, so no stale full-screen view is
     * left when the section goes inactive. Clearing the reference leaves later back presses
     * unhandled here.
     */
    override fun willResignActive() {
        router.checkInFlow?.let {
            router.detachChild(it)
            router.fullScreenView.removeView(it.view)
        }
        router.checkInFlow = null
    }

    override fun handleBackPress(): Boolean {
        return when {
            // The check-in flow gets the back press first. A null flow or a false result leaves
            // it unhandled here, for home's navigator.
            router.checkInFlow?.handleBackPress() == true -> true
            else -> false
        }
    }

    /**
     * Clinic-open state has two setters, so the first emitted value and later changes reach the
     * view through different calls.
     */
    interface RequestCarePresenter {
        val requestCareClicks: Observable<Unit>
        val requestFollowUpClicks: Observable<Unit>
        val requestRecommendedFollowUpClicks: Observable<Unit>

        fun showFollowUpButton(showFollowUp: Boolean, isRequired: Boolean)
        fun setButtonState(buttonState: RequestCareView.RequestCareButtonState)
        fun setProgressVisible(visible: Boolean)
        fun setClinicOpen(open: Boolean)
        fun setClinicInitiallyOpen(open: Boolean)
    }

    interface Listener {
        fun manageSubscription()
    }

    /**
     * Every callback hides the progress indicator. Only canceled also detaches the check-in child
     * and removes its view from the full-screen container, the same teardown as willResignActive.
     */
    inner class CheckInFlowListener : CheckInFlowInteractor.Listener {
        override fun completedCheckIn() {
            resetUIState()
        }

        override fun initialScreenVisible() {
            resetUIState()
        }

        override fun canceled() {
            resetUIState()
            router.checkInFlow?.let {
                router.detachChild(it)
                router.fullScreenView.removeView(it.view)
            }
            router.checkInFlow = null
        }

        fun resetUIState() {
            presenter.setProgressVisible(false)
        }
    }

    inner class LabResultsModalListener : LabResultsModalInteractor.Listener

    /**
     * RequestCareNextStepFunction only ever yields MANAGE_ACCOUNT or CHECK_IN, and the other two
     * values are not produced there.
     */
    enum class NextStep {
        MANAGE_ACCOUNT,
        CHECK_IN,
        FOLLOW_UP,
        REQUIRED_FOLLOW_UP,
    }
}
