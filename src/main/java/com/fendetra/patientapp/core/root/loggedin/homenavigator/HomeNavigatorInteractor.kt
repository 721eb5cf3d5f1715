/*
 * Runs the logged-in home screen. On activation it fetches visit summaries and then either opens
 * the chat flow for an active encounter or attaches the tab bar and a tab. Several parts share the
 * `selectedTab` subject: `attachTab` pushes each tab into it, the tab bar watches a read-only view
 * of it, and back handling and saved state read its value. The inner listener classes take
 * callbacks from child RIBs such as the tabs, the banner, flows, custom tabs and the chat flow,
 * and turn them into router attach and detach calls. Whether the banner shows depends on the
 * feature-flag configuration and on whether that banner was dismissed before.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.net.Uri
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.fendetra.flowrunner.android.rib.Configuration
import com.fendetra.flowrunner.android.rib.FlowListener
import com.fendetra.patientapp.core.PushNotificationHandler
import com.fendetra.patientapp.core.components.exit.BackButtonHandler
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.flow.FlowAnalyticsService
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.ChatFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerInteractor
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.HomeBannerManager
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.HomeTabsInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.VisitHistoryInteractor
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.VisitHistoryService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.VisitStatus
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.removeView
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import com.fendetra.patientapp.core.util.observables.takeUntilWithRepeat
import com.fendetra.patientapp.core.util.observables.unwrap
import org.joda.time.DateTime
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.net.URI

class HomeNavigatorInteractor : Interactor<HomeNavigatorInteractor.HomeNavigatorPresenter, HomeNavigatorRouter>() {
    lateinit var analyticsService: AnalyticsService
    lateinit var backButtonHandler: BackButtonHandler
    lateinit var encounterService: EncounterService
    lateinit var exitOverlayListener: ExitOverlayListener
    lateinit var featureFlagService: FeatureFlagService
    lateinit var flowAnalyticsService: FlowAnalyticsService
    lateinit var intentLauncher: IntentLauncher
    /**
     * Decides whether a banner URL is opened as an in-app flow rather than in a browser tab.
     * `BannerListener.viewClicked` checks it both when validating and when routing.
     */
    lateinit var isFlowUri: (String) -> Boolean
    lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>
    lateinit var logger: Logger
    lateinit var identityService: IdentityService
    lateinit var mainThreadScheduler: Scheduler
    lateinit var presenter: HomeNavigatorPresenter
    lateinit var pushNotificationHandler: PushNotificationHandler
    lateinit var homeBannerManager: HomeBannerManager
    lateinit var subscriptionService: SubscriptionService
    lateinit var uiNotificationService: UINotificationService
    /**
     * Turns a URL and a query map into a `Uri`. `goToBannerUrl` passes account parameters, while
     * the plain custom-tab path in `viewClicked` passes an empty map.
     */
    lateinit var uriBuilder: (url: String, query: Map<String, String>) -> Uri
    lateinit var visitHistoryService: VisitHistoryService
    lateinit var visitSummaryService: VisitSummaryService

    /**
     * Has no initial value, so `value` stays null until the first `attachTab`. Until then
     * `onSaveInstanceState` stores null and `handleBackPress` treats the state as "not HOME".
     */
    val selectedTab: BehaviorSubject<Tab> = BehaviorSubject.create()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // The summary monitor is tied to the activity's PAUSE and RESUME events through
        // `takeUntilWithRepeat`, and it is disposed with this interactor.
        visitSummaryService.monitorVisitSummaries()
            .takeUntilWithRepeat(lifecycleScopeProvider, ActivityLifecycleEvent.Type.PAUSE, ActivityLifecycleEvent.Type.RESUME)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()

        // Visit summaries are fetched first, and the active encounter id is read only after that
        // fetch completes. Both pipelines below subscribe to this one stream.
        val activeEncounterId =
            visitSummaryService.fetchVisitSummaries().andThen(visitSummaryService.activeEncounterId()).shareAndRepeatLast()

        // For each present encounter id, the encounter is reloaded from scratch and then one
        // `Unit` reaches `ShowChatFlowConsumer` on the main thread. `switchMap` drops an
        // unfinished reload when a newer id arrives.
        activeEncounterId
            .unwrap()
            .switchMap { encounterService.fetchFromScratch(it).andThen(Observable.just(Unit)) }
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ShowChatFlowConsumer(this))

        // No active encounter on the first emission: show the tabs, restoring the saved tab if any
        activeEncounterId
            .take(1)
            .filter { !it.isPresent }
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                attachTabBar()
                // The tab name saved under `selectedTabKey` is turned back into a `Tab` with
                // `valueOf`, which throws on a name that matches no constant. When no saved state
                // or key exists, the home tab is used.
                attachTab(savedInstanceState?.getString(selectedTabKey)?.let { Tab.valueOf(it) } ?: Tab.HOME)
            }

        // For each new visit-history item, `selectedTab.take(1)` reads the current tab once. If no
        // tab has been selected yet, that inner stream waits for the first selection.
        visitHistoryService.receivedNewVisitHistoryItem
            .takeUntilWithRepeat(lifecycleScopeProvider, ActivityLifecycleEvent.Type.PAUSE, ActivityLifecycleEvent.Type.RESUME)
            .switchMap { selectedTab.take(1) }
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { tab ->
                if (tab != Tab.CARE_PLANS) {
                    // When the user is already on the care plans tab, no extra notification is
                    // shown.
                    presenter.showVisitSummaryNotification()
                }
            }

        // This runs only for launches from a push notification. `combineLatest` waits until all
        // four sources have emitted and only the first combination is used. For example, with
        // unread ids ["a","b"], most recently seen "b", status not IN_VISIT and tab HOME, "a"
        // differs from "b", so the care plans tab opens. An absent seen id becomes null, which
        // never equals the first unread id.
        if (PushNotificationHandler.activityCameFromPushNotification) {
            combineLatest(
                visitSummaryService.latestVisitStatus,
                visitSummaryService.unreadCarePlansLegacy,
                visitSummaryService.mostRecentlySeenCarePlan.toObservable(),
                selectedTab
            ) { status: VisitStatus, unreadCarePlans: List<String>, mostRecentlySeenCarePlanId: Optional<String>, selectedTab: Tab ->
                selectedTab != Tab.CARE_PLANS && unreadCarePlans.isNotEmpty() && unreadCarePlans.first() != mostRecentlySeenCarePlanId.orNull() && status != VisitStatus.IN_VISIT
            }
                .firstElement()
                .filter { it }
                .observeOn(mainThreadScheduler)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { attachTab(Tab.CARE_PLANS) }
        }

        // Each banner configuration is parsed. A payload that cannot be parsed, or one whose id
        // was dismissed before, becomes absent and detaches the banner. `switchMapSingle` drops an
        // unfinished dismissal lookup when newer configuration arrives.
        featureFlagService.getBannerConfiguration
            .switchMapSingle {
                when (val bannerPayload = BannerPayload.fromJsonElement(it)) {
                    null -> Single.just(Optional.absent<BannerPayload>())
                    else ->
                        homeBannerManager.hasBannerBeenDismissed(bannerPayload.id)
                            .map { previouslyDismissed ->
                                if (previouslyDismissed) {
                                    Optional.absent<BannerPayload>()
                                } else {
                                    Optional.of(bannerPayload)
                                }
                            }
                }
            }
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { bannerPayload ->
                if (bannerPayload.isPresent) {
                    router.attachBanner(bannerPayload.get())
                } else {
                    router.detachBanner()
                }
            }

        presenter.viewCarePlanClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { attachTab(Tab.CARE_PLANS) }
    }

    /**
     * Children get the back press first, in this order: chat flow, the current tab's router, then
     * the generic flow. If none handles it, a non-home tab goes back to HOME and only HOME hands
     * the press to `backButtonHandler`. The method always reports the press as handled.
     */
    override fun handleBackPress(): Boolean {
        if (router.chatFlow != null && router.chatFlow!!.handleBackPress()) return true
        if (router.currentTab?.router?.handleBackPress() == true) return true
        if (router.flowRouter?.handleBackPress() == true) return true
        if (selectedTab.value != Tab.HOME) {
            attachTab(Tab.HOME)
        } else {
            backButtonHandler.processUnhandledBackPress()
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the tab's enum name, which `didBecomeActive` reads back with `Tab.valueOf`.
        outState.putString(selectedTabKey, selectedTab.value?.name)
    }

    /**
     * `router.detachCurrent()` is called on every call. A new tab router is built only when the
     * router's recorded tab differs from the request. `selectedTab` is updated either way, so
     * observers also see repeated selections of the same tab.
     */
    fun attachTab(tab: Tab) {
        router.detachCurrent()
        if (router.currentTab?.tab != tab) {
            val tabRouter = when (tab) {
                // Every tab router is built into the same content container, and its view is added
                // there below.
                Tab.HOME -> router.requestCareBuilder.build(router.view.contentContainer)

                Tab.CARE_PLANS -> router.visitHistoryBuilder.build(router.view.contentContainer)

                Tab.PROFILE -> router.profileMenuBuilder.build(router.view.contentContainer)

                Tab.PROFILE_MANAGE_SUBSCRIPTION -> router.manageSubscriptionBuilder.build(router.view.contentContainer)

                Tab.SETTINGS -> router.settingsBuilder.build(router.view.contentContainer)
            }

            // The tab is recorded before it is attached, so the next `attachTab` comparison and
            // `handleBackPress` reach this router.
            router.currentTab = HomeNavigatorRouter.CurrentTab(tab, tabRouter)
            router.attachChild(tabRouter)
            router.view.contentContainer.addView(tabRouter.view)
        }
        selectedTab.onNext(tab)
    }

    /**
     * Does nothing when a tab bar is already attached, so it can be called again safely, for
     * example after the chat flow is removed. The tab bar gets the `hide()` view of `selectedTab`,
     * so it follows the selection but cannot emit into it.
     */
    fun attachTabBar() {
        val currentTabSubject = selectedTab.hide()
        if (router.homeTabs == null) {
            val tabsRouter = router.homeTabsBuilder.build(router.view.tabsContainer, currentTabSubject)
            router.attachChild(tabsRouter)
            router.view.tabsContainer.addView(tabsRouter.view)
            router.homeTabs = tabsRouter
        }
    }

    /**
     * Opens the banner URL in a Chrome Custom Tab, with the account id and the subscription state
     * added as query parameters.
     */
    fun goToBannerUrl(accountId: String, isActiveSubscription: Boolean, url: String) {
        // The subscription flag is sent as the literal strings "true" or "false".
        val queryParams = mapOf("accountId" to accountId, "isActiveSubscription" to if (isActiveSubscription) "true" else "false")
        val uri = uriBuilder(url, queryParams)
        router.attachChromeCustomTab(uri)
    }

    // Outside of flows only https URLs are opened
    private fun isHttpsUrl(url: String): Boolean =
        try {
            URI.create(url).scheme == "https"
        } catch (exception: Exception) {
            false
        }

    /**
     * Implemented by the view layer. It supplies care-plan click events and shows the
     * visit-summary notification.
     */
    interface HomeNavigatorPresenter {
        val viewCarePlanClicks: Observable<Unit>
        fun showVisitSummaryNotification()
    }

    inner class HomeTabsListener : HomeTabsInteractor.Listener {
        override fun tabClicked(tab: Tab) {
            attachTab(tab)
        }
    }

    inner class BannerListener : BannerInteractor.Listener {
        /**
         * URLs that are neither flows nor https show an error banner and open nothing. A null
         * `subscribedPlans` counts as empty. Any plan with a non-flow URL goes through the
         * symptom-checker path, which loads the subscription before `GoToBannerUrlConsumer` opens
         * the URL. Every other case opens a flow or a custom tab directly.
         */
        override fun viewClicked(id: String, url: String, subscribedPlans: List<String>?) {
            analyticsService.patientClickedBannerLink(id)
            if (!isFlowUri(url) && !isHttpsUrl(url)) {
                uiNotificationService.showErrorBanner()
                return
            }
            val promptSymptomChecker = subscribedPlans.orEmpty().isNotEmpty() && !isFlowUri(url)
            if (promptSymptomChecker) {
                analyticsService.patientLaunchedSymptomChecker()
                // This path expects `accountId` and, below, `patientId` to be set. `!!` throws
                // when they are null.
                val accountId = identityService.accountId!!
                featureFlagService.enablePlanTypeExpansion
                    .first(false)
                    .flatMap {
                        // `first(false)` treats a flag stream that completes empty as disabled.
                        // The flag chooses between the current and the legacy subscription call.
                        // `firstOrError` fails if the chosen stream completes without a value.
                        if (it) subscriptionService.getSubscription(identityService.patientId!!).firstOrError()
                        else subscriptionService.getSubscriptionLegacy(identityService.patientId!!).firstOrError()
                    }
                    .observeOn(mainThreadScheduler)
                    .`as`(AutoDispose.autoDisposable(this@HomeNavigatorInteractor))
                    .subscribe(GoToBannerUrlConsumer(this@HomeNavigatorInteractor, accountId, url))
            } else {
                // Exceptions from attaching a flow or a custom tab are logged with their message
                // and stack trace, and the user sees an error banner.
                try {
                    if (isFlowUri(url)) {
                        // The exit overlay is told a RIB attached and is hidden before the flow
                        // starts. `HomeFlowListener` later calls `ribDetached` when the flow
                        // completes or fails.
                        exitOverlayListener.ribAttached()
                        exitOverlayListener.setVisibility(false)
                        // The flow configuration carries the URL, the account and patient ids, and
                        // the current time.
                        router.attachGenericFlow(Configuration(url, identityService.accountId, identityService.patientId, DateTime.now()))
                    } else {
                        router.attachChromeCustomTab(uriBuilder(url, mapOf()))
                    }
                } catch (exception: Exception) {
                    logger.error(
                        """Encountered exception opening banner URL""",
                        mapOf("error" to (exception.message?:"(empty message)"), "stackTrace" to exception.stackTrace.joinToString("\n"))
                    )
                    uiNotificationService.showErrorBanner()
                }
            }
        }

        /**
         * The dismissal is saved first, and the banner is detached on the main thread only after
         * the save completes. Later configurations with the same id then resolve to absent in
         * `didBecomeActive`.
         */
        override fun dismissBanner(id: String, skippedSymptomChecker: Boolean) {
            if (skippedSymptomChecker) {
                analyticsService.patientSkippedSymptomChecker()
            }
            homeBannerManager.saveBannerDismissed(id)
                .observeOn(mainThreadScheduler)
                .subscribe { router.detachBanner() }
        }
    }

    /**
     * Completion, launch failure and errors each detach the generic flow and call `ribDetached`,
     * undoing what `viewClicked` did on attach. The two failure cases also show an error banner
     * and log.
     */
    inner class HomeFlowListener : FlowListener {
        override fun flowCompleted(name: String, flowResult: Any?) {
            router.detachGenericFlow()
            exitOverlayListener.ribDetached()
        }

        override fun flowEmittedAnalyticsEntry(json: JsonObject) {
            flowAnalyticsService.emit(json)
        }

        override fun flowFailedToLaunch() {
            router.detachGenericFlow()
            exitOverlayListener.ribDetached()
            uiNotificationService.showErrorBanner()
            logger.error("Flow encountered errors", mapOf("errors" to "Flow failed to launch"))
        }

        override fun flowEncounteredErrors(exceptions: List<Exception>) {
            router.detachGenericFlow()
            exitOverlayListener.ribDetached()
            uiNotificationService.showErrorBanner()
            // The messages are joined one per line, and a null message is written as "No message".
            logger.error("Flow encountered errors", mapOf("errors" to exceptions.joinToString("\n") { it.message ?: "No message" }))
        }

        /**
         * The flow's message is shown with `showNotificationBanner`, not the generic error banner.
         */
        override fun flowRequestsErrorBanner(message: String) {
            uiNotificationService.showNotificationBanner(message)
        }

        override fun flowRequestsExternalBrowser(uri: String) {
            intentLauncher.startBrowserIntent(uri)
        }
    }

    inner class ChromeCustomTabListener : ChromeCustomTabInteractor.Listener {
        override fun tabClosed() {
            // Both close paths detach the custom-tab router and clear the reference, so
            // `router.chromeCustomTabRouter` is null afterwards. An unsupported tab then opens the
            // same URI in an external browser.
            router.chromeCustomTabRouter?.let { router.detachChild(it) }
            router.chromeCustomTabRouter = null
        }

        override fun tabNotSupported(uri: Uri) {
            router.chromeCustomTabRouter?.let { router.detachChild(it) }
            router.chromeCustomTabRouter = null
            intentLauncher.startBrowserIntent(uri.toString())
        }
    }

    inner class RequestCareListener : RequestCareInteractor.Listener {
        /**
         * Routes the home tab's subscription request to the manage-subscription tab.
         */
        override fun manageSubscription() {
            attachTab(Tab.PROFILE_MANAGE_SUBSCRIPTION)
        }
    }

    inner class ManageSubscriptionListener : ManageSubscriptionInteractor.Listener {
        override fun finished() {
            // Leaving subscription management always returns to the home tab.
            attachTab(Tab.HOME)
        }
    }

    inner class ChatFlowListener : ChatFlowInteractor.Listener {
        /**
         * Detaches the chat flow and fades its view out, then attaches the tab bar (nothing
         * happens if one already exists) and the home tab.
         */
        override fun removeChatFlow() {
            router.chatFlow?.let {
                router.detachChild(it)
                router.view.removeView(it.view, RemoveTransition.FADE_OUT)
            }
            router.chatFlow = null
            attachTabBar()
            attachTab(Tab.HOME)
            // Refresh the visit summaries after leaving the chat flow
            visitSummaryService.fetchVisitSummaries()
                .`as`(AutoDispose.autoDisposable<Any>(this@HomeNavigatorInteractor))
                .subscribe()
        }
    }

    inner class VisitHistoryListener : VisitHistoryInteractor.Listener

    companion object {
        /**
         * Bundle key shared by `onSaveInstanceState` and the tab restore in `didBecomeActive`.
         */
        const val selectedTabKey: String = "selectedTab"
    }
}
