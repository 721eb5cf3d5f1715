/*
 * Builds the home navigator's component, which serves two callers: the home navigator's own
 * interactor, filled in by inject, and its child screens, which read their listeners and flow
 * dependencies from this component as their parent. Each listener provider wraps a factory over
 * the same interactor provider inside DoubleCheck, so a listener is created on its first read and
 * the same object comes back afterwards; the router is held the same way. inject pulls services
 * from the app component and the activity module, and builds the banner manager, the subscription
 * service and the visit history service on each call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.rib.FlowListener
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.ChatFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.HomeTabsInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.VisitHistoryInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the home navigator: its own interactor, and everything its children ask of their parent
 * (the listeners, all bound to this interactor, and the flow dependencies).
 */
internal class DaggerHomeNavigatorBuilder_Component(
  private val parentComponent: HomeNavigatorBuilder.ParentComponent,
  private val view: HomeNavigatorView,
  interactorArg: HomeNavigatorInteractor
) : HomeNavigatorBuilder.Component {
  /**
   * One ActivityModule per component; inject reads its activity for the back button handler, the
   * exit overlay listener, the lifecycle scope and the intent launcher.
   */
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Wraps the constructor's interactor so the router and every listener factory below receive the
   * same instance through one provider.
   */
  private val interactorProvider: Provider<HomeNavigatorInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck memoizes the router: the factory runs only on the first homeNavigatorRouter call,
   * receiving this component, the view and the interactor provider, and later calls return that
   * same router.
   */
  private val routerProvider: Provider<HomeNavigatorRouter> = DoubleCheck.provider(
      `HomeNavigatorBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<HomeNavigatorBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * A child reading homeTabsListener gets an object built from this interactor; DoubleCheck keeps
   * it to one per component, the same pattern the listener providers below follow.
   */
  private val homeTabsListenerProvider = DoubleCheck.provider(HomeNavigatorBuilder_Module_Companion_HomeTabsListener(interactorProvider))

  private val bannerListenerProvider = DoubleCheck.provider(HomeNavigatorBuilder_Module_Companion_BannerListener(interactorProvider))

  private val chromeCustomTabListenerProvider =
      DoubleCheck.provider(HomeNavigatorBuilder_Module_Companion_ChromeCustomTabListener(interactorProvider))

  private val visitHistoryListenerProvider = DoubleCheck.provider(
      `HomeNavigatorBuilder_Module_Companion_VisitHistoryListener$core_standardReleaseFactory`(interactorProvider))

  private val chatFlowListenerProvider = DoubleCheck.provider(HomeNavigatorBuilder_Module_Companion_ChatFlowListener(interactorProvider))

  private val requestCareListenerProvider = DoubleCheck.provider(
      `HomeNavigatorBuilder_Module_Companion_RequestCareListener$core_standardReleaseFactory`(interactorProvider))

  private val manageSubscriptionListenerProvider = DoubleCheck.provider(
      `HomeNavigatorBuilder_Module_Companion_ManageSubscriptionListener$core_standardReleaseFactory`(interactorProvider))

  /**
   * The flow listener is also bound to this interactor and memoized, while flowDependencies below
   * is not.
   */
  private val flowListenerProvider = DoubleCheck.provider(HomeNavigatorBuilder_Module_Companion_FlowListener(interactorProvider))

  override val homeTabsListener: HomeTabsInteractor.Listener
    get() = homeTabsListenerProvider.get()

  override val bannerListener: BannerInteractor.Listener
    get() = bannerListenerProvider.get()

  override fun getChromeCustomTabListener(): ChromeCustomTabInteractor.Listener = chromeCustomTabListenerProvider.get()

  override fun getVisitHistoryListener(): VisitHistoryInteractor.Listener = visitHistoryListenerProvider.get()

  override val listener: ChatFlowInteractor.Listener
    get() = chatFlowListenerProvider.get()

  override fun getRequestCareListener(): RequestCareInteractor.Listener = requestCareListenerProvider.get()

  override val manageSubscriptionListener: ManageSubscriptionInteractor.Listener
    get() = manageSubscriptionListenerProvider.get()

  /**
   * Not cached here: each read asks the app component for its flow dependencies again.
   */
  override val flowDependencies: FlowDependencies
    get() = SDK98point6Internal.component.flowDependencies()

  override val flowListener: FlowListener
    get() = flowListenerProvider.get()

  override fun homeNavigatorRouter(): HomeNavigatorRouter = routerProvider.get()

  /**
   * The fields are set on the interactor passed in, whose name shadows the constructor's argument;
   * services come from SDK98point6Internal.component as it stands at call time.
   */
  override fun inject(interactor: HomeNavigatorInteractor) {
    val app = SDK98point6Internal.component
    // Read once and reused for the back button handler, the exit overlay listener and the
    // lifecycle scope below.
    val activity = activityModule.activity
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.analyticsService = app.analyticsService()
    interactor.backButtonHandler = activity.backButtonHandler
    interactor.encounterService = app.encounterService()
    interactor.exitOverlayListener = activity.exitOverlayListener
    interactor.featureFlagService = app.featureFlagService()
    interactor.flowAnalyticsService = app.flowAnalyticsService()
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    // Both isFlowUri and uriBuilder come from shared InstanceHolder factories rather than from the
    // app component.
    interactor.isFlowUri = `HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    interactor.lifecycleScopeProvider = activity
    // The tag comes from the module's LoggerTag, not from the class name as on the check-in
    // screens.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(HomeNavigatorBuilder_Module_Companion_LoggerTag.get())
    interactor.identityService = app.identityService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.pushNotificationHandler = app.pushNotificationHandler()
    // The persistence service is wrapped in a Provider so it is fetched only when the factory
    // asks; nothing in this component caches the manager, so each inject call asks the factory
    // anew.
    interactor.homeBannerManager = HomeNavigatorBuilder_Module_Companion_HomeBannerManager(Provider { app.persistenceService() }).get()
    // This reads interactor.logger, so it must stay after the logger assignment above; moved
    // earlier, it would read the logger before it is set.
    interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
        app.subscriptionApiTarget(), interactor.logger, app.restRequestService())
    interactor.uiNotificationService = app.uiNotificationService()
    interactor.uriBuilder = `HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get()
    // The three services are passed as Providers, which defers each app component call until the
    // factory asks for it.
    interactor.visitHistoryService = `HomeNavigatorBuilder_Module_Companion_VisitHistoryService$core_standardReleaseFactory`(
        Provider { app.featureFlagService() }, Provider { app.paymentsService() }, Provider { app.visitSummaryService() }).get()
    interactor.visitSummaryService = app.visitSummaryService()
  }
}
