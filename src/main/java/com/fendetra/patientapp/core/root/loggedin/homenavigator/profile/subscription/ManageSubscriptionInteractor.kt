/*
 * Drives the manage subscription screen. loadAllData fetches the subscription, the payment method
 * and the payment history, and pushes each successful result into a BehaviorSubject.
 * enablePlanTypeExpansion decides whether the subscription comes in the new or the legacy shape.
 * didBecomeActive wires pipelines that combine those subjects with feature flags into presenter
 * updates: the plan card, HSA issues, the payment display, patient info and plan options. Click
 * streams either attach child flows through the router or call services. Several actions end by
 * calling loadAllData again, which refills the subjects and so re-drives every derived pipeline;
 * all subscriptions end with the interactor through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperInteractor
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.eligibility.Sponsor
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.fendetra.patientapp.core.root.loggedin.bot.BotInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryInteractor
import com.fendetra.patientapp.core.service.AttributionService
import com.fendetra.patientapp.core.service.DtcRenewalResponse
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.GetAttributionResponseSuccess
import com.fendetra.patientapp.core.service.PostAttributionResponseSuccess
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PatchAutoRenewResponse
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * didBecomeActive starts the load and every pipeline, and autoDisposable(this) disposes each of
 * them on deactivation. router is cast to ManageSubscriptionRouter wherever a child flow is
 * attached or detached.
 */
class ManageSubscriptionInteractor :
    Interactor<ManageSubscriptionInteractor.ManageSubscriptionPresenter, ManageSubscriptionRouter>() {
    /**
     * Implemented by the parent, which receives finished() after the first back click.
     */
    interface Listener {
        fun finished()
    }

    @Inject lateinit var presenter: ManageSubscriptionPresenter
    @Inject lateinit var resources: Resources
    @Inject lateinit var listener: Listener
    @Inject lateinit var manageSubscriptionService: ManageSubscriptionService
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var attributionService: AttributionService
    @Inject lateinit var featureFlagService: FeatureFlagService
    @Inject lateinit var logger: Logger
    @Inject lateinit var intentLauncher: IntentLauncher
    @Inject lateinit var uiNotificationService: UINotificationService

    /**
     * The subjects start empty, so any combineLatest over them waits until loadAllData or a
     * consumer has pushed a value. As BehaviorSubjects they replay their latest value to pipelines
     * that subscribe later, and each reload pushes fresh values that re-drive every pipeline built
     * on them.
     */
    val existingPatientInfoLegacy: BehaviorSubject<ExistingPatientInfoLegacy> = BehaviorSubject.create()
    val existingPatientInfo: BehaviorSubject<ExistingPatientInfo> = BehaviorSubject.create()
    val subscriptionSubjectLegacy: BehaviorSubject<GetSingleSubscriptionResponseLegacy> = BehaviorSubject.create()
    val subscriptionSubject: BehaviorSubject<GetSingleSubscriptionResponse> = BehaviorSubject.create()
    val paymentMethodSubject: BehaviorSubject<GetPaymentSourceSuccess> = BehaviorSubject.create()
    /**
     * Set only from a successful payment history load: true when the history holds at least one
     * item.
     */
    val hasPurchaseHistorySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * The renewal info when enableDtcAutoRenewal2020 is on and the call succeeds, else an empty
     * result.
     */
    val autoRenewalInfo: BehaviorSubject<DtcRenewalResult> = BehaviorSubject.create()

    /**
     * loadAllData runs before the pipelines below are built. Because the subjects replay their
     * latest value, a pipeline subscribed afterwards still sees a result that has already arrived.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // When we load up this interactor, immediately load all data
        loadAllData()

        // Back and navigation presenter clicks
        presenter.backClicks
            .take(1)
            .autoDisposable(this)
            .subscribe {
                // take(1) lets only the first back click reach the listener, so finished() is
                // called at most once per activation.
                listener.finished()
            }

        // Each click goes to AttachUpdateCardConsumer, which receives this interactor; the card
        // flow's results come back through UpdateCardWrapperListener.
        presenter.editPaymentMethodClicks
            .autoDisposable(this)
            .subscribe(AttachUpdateCardConsumer(this))

        presenter.autoRenewClicks
            .autoDisposable(this)
            .subscribe {
                // The dialog's answer comes back through autoRenewChangeAccepted, which is handled
                // further down.
                presenter.showAutoRenewDialog()
            }

        presenter.planOptionClicks
            .map {
                // The clicked option is copied with its active value negated before it is posted.
                PlanOptionModel(it.label, it.description, !it.active, it.version, it.referrerCode)
            }
            .switchMapSingle {
                // switchMapSingle drops the result of an earlier post still in flight when a new
                // click arrives, so only the latest click's result is handled.
                attributionService.postExistingAttribution(it)
            }
            .pairWithLatestFrom(attributionService.planOptions)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { (attributionResult, planOptions) ->
                if (attributionResult is PostAttributionResponseSuccess) {
                    // On success the options are redrawn from the planOptions value paired with
                    // the result, and all data is reloaded. Any other result only shows the
                    // network error dialog.
                    presenter.setPlanOptionsModels(planOptions = planOptions)
                    loadAllData()
                } else {
                    uiNotificationService.showNetworkErrorDialog()
                }
            }

        // combineLatest emits only after both patient info subjects hold a value and each flag has
        // given its first value. take(1) reads the flags once per activation, so a later flag
        // change does not reach this pipeline.
        combineLatest(
            existingPatientInfo,
            existingPatientInfoLegacy,
            featureFlagService.enableDtcAutoRenewal2020.take(1),
            featureFlagService.enablePlanTypeExpansion.take(1),
            QuadrupleCombiner
        )
            .takeWhen(presenter.coverageClicks)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(AttachOnboardingFlowConsumer(this))

        // Uses the same inputs as the coverage pipeline plus enableBSWHOnboarding. On renew clicks
        // the result goes to ShowOnboardingFlowConsumer rather than AttachOnboardingFlowConsumer.
        combineLatest(
            existingPatientInfo,
            existingPatientInfoLegacy,
            featureFlagService.enableDtcAutoRenewal2020.take(1),
            featureFlagService.enablePlanTypeExpansion.take(1),
            featureFlagService.enableBSWHOnboarding.toObservable(),
            QuintupleCombiner
        )
            .takeWhen(presenter.renewSubscriptionClicks)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ShowOnboardingFlowConsumer(this))

        // The link click carries a String, which is passed to BrowserLaunchConsumer.
        presenter.managePlanLinkClicks
            .autoDisposable(this)
            .subscribe(BrowserLaunchConsumer(this))

        // Attaches the purchase history child; PurchaseHistoryListener handles its close and error
        // cases.
        presenter.purchaseHistoryClicks
            .autoDisposable(this)
            .subscribe(AttachPurchaseHistoryConsumer(this))

        presenter.userAgreementClicks
            .autoDisposable(this)
            .subscribe(OpenLegalPageConsumer(this))

        // Each accepted change is paired with enablePlanTypeExpansion and turned by
        // AutoRenewCombiner into an Observable of patch requests. flatMap lets several accepted
        // changes run side by side, and each one gets its own progress overlay.
        presenter.autoRenewChangeAccepted
            .pairWithLatestFrom(featureFlagService.enablePlanTypeExpansion)
            // The subject emits again on each reload, so only its first patch is sent.
            .flatMap {
                (AutoRenewCombiner(this).apply(it) as Observable<Single<PatchAutoRenewResponse>>).firstOrError().flatMap { patch -> patch }
                    .toObservable()
                    .observeOn(mainThreadScheduler)
                    .showProgressWhileWorking()
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                // The overlay from showProgressWhileWorking is hidden once the patch result arrives.
                // The dialog closes and data reloads.
                presenter.hideAutoRenewDialog()
                // Reloading refills the subjects, so the plan card is rebuilt from the server's
                // state after the patch.
                loadAllData()
            }

        // Show the purchase history link whenever there is history
        hasPurchaseHistorySubject
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.setPurchaseHistoryLinkVisible(it)
            }

        // Plan Viewmodel update
        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap {
                // The flag picks the new or the legacy subject once. PlanViewModelCombiner then
                // runs again whenever the chosen subject or autoRenewalInfo emits, while the other
                // three flags are each taken once.
                combineLatest(
                    if (it) subscriptionSubject else subscriptionSubjectLegacy,
                    autoRenewalInfo,
                    featureFlagService.enableDtcAutoRenewal2020.take(1),
                    featureFlagService.enableAutoRenewalToggle.take(1),
                    featureFlagService.getAutoRenewalVariation.take(1),
                    PlanViewModelCombiner(this)
                )
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { (planViewModel, _) ->
                presenter.setPlanViewModel(planViewModel)
            }

        // Logic for the plan options
        attributionService.getAttributionInfo()
            .toObservable()
            .pairWithLatestFrom(attributionService.planOptions)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { (attributionInfo, planOptions) ->
                if (planOptions.isEmpty() || attributionInfo !is GetAttributionResponseSuccess) {
                    // Plan options stay hidden when the list is empty or the attribution lookup
                    // did not succeed; the early return skips setting the models.
                    presenter.setPlanOptionsAppearance(visible = false)
                    return@subscribe
                }

                // Models are set before the section is made visible.
                presenter.setPlanOptionsModels(planOptions = planOptions)
                presenter.setPlanOptionsAppearance(visible = true)
            }

        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap {
                // Emits only after both the payment subject and the chosen subscription subject
                // have a value, and runs the HSA check again on each new value of either one.
                combineLatest(
                    paymentMethodSubject,
                    if (it) subscriptionSubject else subscriptionSubjectLegacy,
                    RequiresHsaUpdateCheck(this)
                )
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { hasIssues ->
                listOf(
                    presenter::setHsaIssuesVisible
                )
                    .forEach { setMethod ->
                        setMethod(hasIssues)
                    }
            }

        // Show the payment method first, then update what depends on both the subscription and
        // the payment; the order matters for HSA plans without a payment method.
        paymentMethodSubject
            .observeOn(mainThreadScheduler)
            .doOnNext(PaymentMethodConsumer(this))
            .pairWithLatestFrom(featureFlagService.enablePlanTypeExpansion)
            .switchMap { (payment, enablePlanType) ->
                if (enablePlanType) subscriptionSubject
                    .map { subscription ->
                        val hasPayment = payment.paymentSource != null
                        // switchMap drops the previous subscription stream whenever a new payment
                        // arrives, so every pair carries the latest payment state.
                        subscription to hasPayment
                    }
                else subscriptionSubjectLegacy
                    .map { subscription ->
                        val hasPayment = payment.paymentSource != null
                        // A payment result whose paymentSource is null counts as no payment
                        // method, so each subscription is then paired with false.
                        subscription to hasPayment
                    }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(SubscriptionPaymentMethodConsumer(this))

        // getFirstName is a Single and yields one name. Later emissions therefore come from the
        // subscription or payment subjects, and each combination goes to
        // ExistingPatientInfoConsumer as an Any.
        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap {
                // The first name is fetched once per activation. The result type follows the
                // subscription type; the other patient info subject gets NULL_DATA.
                combineLatest(
                    manageSubscriptionService.getFirstName().toObservable(),
                    if (it) subscriptionSubject else subscriptionSubjectLegacy,
                    paymentMethodSubject,
                    ExistingPatientInfoCombiner
                )
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ExistingPatientInfoConsumer(this))

        // A second HSA pipeline over the same inputs whose result also goes to
        // setHsaIssuesVisible. Whichever of the two pipelines emits last sets the visibility.
        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap {
                combineLatest(
                    paymentMethodSubject,
                    if (it) subscriptionSubject else subscriptionSubjectLegacy,
                    RequiresHsaUpdateCheck2(this)
                )
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { hasIssues ->
                presenter.setHsaIssuesVisible(hasIssues)
            }
    }

    /**
     * Can be called many times. Each call subscribes new requests that live until deactivation and
     * pushes only successful results into the subjects, so a failed reload leaves the previous
     * values in place.
     */
    fun loadAllData() {
        // combineLatest waits until all three loads have reported. NoFailuresCombiner then gives
        // true only when all three failed: for example, a failed subscription load with a working
        // payment method shows no dialog.
        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap { enablePlanType ->
                combineLatest(
                    if (enablePlanType) manageSubscriptionService.getSubscriptionDetails()
                        .doOnNext { subscription ->
                            if (subscription is GetSubscriptionSuccess) {
                                // Only a successful response updates the subject; the map below
                                // reduces each response to a success flag for the error check.
                                subscriptionSubject.onNext(subscription.body)
                            }
                        }
                        .map { it is GetSubscriptionSuccess }
                    else manageSubscriptionService.getSubscriptionDetailsLegacy()
                        .doOnNext { subscription ->
                            if (subscription is GetSubscriptionSuccessLegacy) {
                                subscriptionSubjectLegacy.onNext(subscription.body)
                            }
                        }
                        .map { it is GetSubscriptionSuccessLegacy },
                    manageSubscriptionService.getPaymentMethod()
                        .doOnNext { paymentMethod ->
                            if (paymentMethod is GetPaymentSourceSuccess) {
                                paymentMethodSubject.onNext(paymentMethod)
                            }
                        }
                        .map { it is GetPaymentSourceSuccess },
                    manageSubscriptionService.getPaymentHistory().toObservable()
                        .doOnNext { paymentHistory ->
                            if (paymentHistory is GetPaymentHistorySuccess) {
                                // A successful but empty history pushes false, which hides the
                                // purchase history link.
                                hasPurchaseHistorySubject.onNext(paymentHistory.items.isNotEmpty())
                            }
                        }
                        .map { it is GetPaymentHistorySuccess },
                    NoFailuresCombiner
                )
            }
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe { allFailed ->
                if (allFailed) {
                    // doAfterNext in showProgressWhileWorking hides the overlay after this
                    // callback has run, whatever the result was.
                    uiNotificationService.showNetworkErrorDialog()
                }
            }

        // Renewal info is requested only when the flag is on. Otherwise autoRenewalInfo gets an
        // empty result.
        featureFlagService.enableDtcAutoRenewal2020
            .take(1)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(AutoRenewalToggleConsumer(this))
    }

    /**
     * Detaches all three child flows when the screen deactivates.
     */
    override fun willResignActive() {
        (router as ManageSubscriptionRouter).apply {
            detachPayment()
            detachPurchaseHistory()
            detachOnboardingFlow()
        }
    }

    /**
     * Checks the children in a fixed order: update card, then purchase history, then onboarding.
     * The first attached child handles the press, and returning false lets the caller handle it.
     */
    override fun handleBackPress(): Boolean {
        // "multistack" logic to handle any places that can have bot/back
        if ((router as ManageSubscriptionRouter).updateCard?.interactor?.isAttached == true) {
            (router as ManageSubscriptionRouter).detachPayment()

            return true
        }
        if ((router as ManageSubscriptionRouter).purchaseHistory?.interactor?.isAttached == true) {
            (router as ManageSubscriptionRouter).detachPurchaseHistory()

            return true
        }
        if ((router as ManageSubscriptionRouter).onboardingFlow?.interactor?.isAttached == true) {
            // The onboarding flow decides for itself whether it consumed the press; a null flow
            // gives false.
            return (router as ManageSubscriptionRouter).onboardingFlow?.handleBackPress()
                ?: return false
        }

        return false
    }

    /**
     * Convenience method to show a loading animation while we wait for some network calls to finish.
     */
    fun <T> Observable<T>.showProgressWhileWorking(): Observable<T> {
        // doOnSubscribe shows the overlay. doAfterNext hides it after each item has been handled
        // downstream, the first one included, and doOnDispose hides it when the stream is disposed
        // before any item arrives.
        return this
            .doOnSubscribe {
                presenter.showProgressOverlay(show = true)
            }
            .doAfterNext {
                presenter.showProgressOverlay(show = false)
            }
            .doOnDispose {
                presenter.showProgressOverlay(show = false)
            }
    }

    /**
     * Handles the results of the update card flow.
     */
    inner class UpdateCardWrapperListener : UpdateCardWrapperInteractor.Listener {
        override fun cardSaved() {
            (router as ManageSubscriptionRouter).detachPayment()
        }

        /**
         * Both the saved and the back paths detach the card flow; only this one moves
         * accessibility focus.
         */
        override fun backButtonClicked() {
            (router as ManageSubscriptionRouter).detachPayment()

            // Return accessibility focus to this screen
            presenter.setInitialFocusForAccessibility()
        }

        override fun showErrorBanner(messageId: Int) {
            uiNotificationService.showNotificationBanner(messageId)
        }

        override fun showNetworkDialog() {
            uiNotificationService.showNetworkErrorDialog()
        }
    }

    /**
     * Listener to handle when the purchase history is eventually over. Handle observing error and
     * exit cases.
     */
    inner class PurchaseHistoryListener : PurchaseHistoryInteractor.Listener {
        override fun closePurchaseHistory() {
            (router as ManageSubscriptionRouter).detachPurchaseHistory()
        }

        /**
         * The child is detached before the error dialog is shown.
         */
        override fun networkError() {
            (router as ManageSubscriptionRouter).detachPurchaseHistory()

            uiNotificationService.showNetworkErrorDialog()
        }
    }

    /**
     * Listener for onboarding flows started from the manage subscription page.
     */
    inner class OnboardingListener : BotInteractor.Listener {
        override fun removeBot() {
            (router as ManageSubscriptionRouter).detachOnboardingFlow()

            // In order to update our plan view model, we need to call loadAllData() again.
            loadAllData()
        }
    }

    /**
     * Services necessary for the interactor.
     */
    interface ManageSubscriptionService {
        /**
         * Subscription details.
         */
        fun getSubscriptionDetails(): Observable<GetSubscriptionResponse>
        /**
         * Legacy counterpart of getSubscriptionDetails, used when enablePlanTypeExpansion is off.
         */
        fun getSubscriptionDetailsLegacy(): Observable<GetSubscriptionResponseLegacy>

        /**
         * Get the payment method from the API.
         */
        fun getPaymentMethod(): Observable<GetPaymentSourceResponse>

        /**
         * First name of the logged in user.
         */
        fun getFirstName(): Single<String>

        /**
         * Payment history of the user.
         */
        fun getPaymentHistory(): Single<GetPaymentHistoryResponse>

        /**
         * Request to update for auto renewal.
         */
        fun patchAutoRenew(id: String, autoRenew: Boolean): Single<PatchAutoRenewResponse>

        /**
         * Get the DtcRenewalResponse
         */
        fun getDtcAutoRenewInformation(): Single<DtcRenewalResponse>

        /**
         * Whether the HSA subscription needs its payment account updated.
         */
        fun requiresAccountUpdateForHsa(
            payment: GetPaymentSourceResponse,
            subscription: GetSingleSubscriptionResponse? = null,
            subscriptionLegacy: GetSingleSubscriptionResponseLegacy? = null
        ): Boolean

        /**
         * Sponsor of a plan.
         */
        fun getSponsor(
            contractId: String,
            productType: String
        ): Sponsor?
    }

    /**
     * The presenter for this interactor.
     */
    interface ManageSubscriptionPresenter {
        val backClicks: Observable<Unit>

        val editPaymentMethodClicks: Observable<Unit>

        val autoRenewClicks: Observable<Unit>

        /**
         * Each emission is paired with the plan type flag and sends one auto renew patch; the
         * dialog is hidden once the result arrives.
         */
        val autoRenewChangeAccepted: Observable<Boolean>

        val coverageClicks: Observable<Unit>

        val renewSubscriptionClicks: Observable<Unit>

        val managePlanLinkClicks: Observable<String>

        val userAgreementClicks: Observable<Unit>

        val planOptionClicks: Observable<PlanOptionModel>

        val purchaseHistoryClicks: Observable<Unit>

        fun setPaymentMethodViewModel(viewModel: PaymentMethodViewModel?)

        fun setPaymentMethodNote(note: Int?)

        fun setPlanViewModel(viewModel: PlanViewModel)

        /**
         * Driven by showProgressWhileWorking, which shows the overlay on subscribe and hides it
         * after an item or on disposal.
         */
        fun showProgressOverlay(show: Boolean)

        fun setPurchaseHistoryLinkVisible(purchaseHistoryAvailable: Boolean)

        /**
         * Called by both HSA pipelines with their latest check result.
         */
        fun setHsaIssuesVisible(visible: Boolean)

        fun setManagePlanLinkVisible(
            visible: Boolean,
            planViewModel: PlanViewModel,
            dtcPortalUrl: String?
        )

        fun setInitialFocusForAccessibility()

        fun showAutoRenewDialog()

        fun hideAutoRenewDialog()

        fun setPlanOptionsModels(planOptions: List<PlanOptionModel>)

        fun setPlanOptionsAppearance(visible: Boolean)
    }
}
