/*
 * Builds the Root node's Dagger component from the interactor and view passed in. The init block
 * fills the lateinit providers before any override can run. The router, the logged-out listener
 * and the connectivity monitor sit behind caching providers. inject() sets each RootInteractor
 * field from static app-level factories, the SDK's app component, the activity module or those
 * cached providers. Because the router provider takes the same interactor provider, rootRouter()
 * and inject() work on the one interactor instance given to the constructor.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`ActivityModule_IntentServiceFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AppContext$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AuthService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.`AppModule_Companion_ReferralCodeService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.network.ConnectivityMonitor
import com.fendetra.patientapp.core.network.NetworkErrorService
import com.fendetra.patientapp.core.root.loggedout.LoggedOutInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the Root node: the interactor and view instances are passed in, app services come from the
 * app component, activity things from the activity module, and the component supplies itself to
 * build the router and as the parent of every child builder.
 */
internal class DaggerRootBuilder_Component(
  private val activityModule: ActivityModule,
  rootComponent: RootBuilder.ParentComponent,
  interactorArg: RootInteractor,
  viewArg: RootView
) : RootBuilder.Component {
  /**
   * Returns this exact component on every get(); it is created in initialize() before the router
   * provider that reads it.
   */
  private lateinit var componentProvider: Provider<RootBuilder.Component>

  private lateinit var viewProvider: Provider<RootView>

  private lateinit var interactorProvider: Provider<RootInteractor>

  private lateinit var routerProvider: Provider<RootRouter>

  private lateinit var loggedOutListenerProvider: Provider<RootInteractor.LoggedOutListener>

  private lateinit var connectivityMonitorProvider: Provider<ConnectivityMonitor>

  private val schedulersModule = SchedulersModule()

  /**
   * The lateinit providers must be set here, before any override runs, or reading them throws
   * UninitializedPropertyAccessException.
   */
  init {
    initialize(interactorArg, viewArg)
  }

  private fun initialize(interactorArg: RootInteractor, viewArg: RootView) {
    // Order matters: the component, view and interactor providers are created before the router
    // provider that is handed them, since reading an unset lateinit would throw.
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    // DoubleCheck caches, so the router, the listener and the monitor are each made once per
    // component.
    this.routerProvider = DoubleCheck.provider(
        `RootBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    this.loggedOutListenerProvider = DoubleCheck.provider(
        `RootBuilder_Module_Companion_LoggedOutListener$core_standardReleaseFactory`(interactorProvider))
    // The monitor gets the app Context from a shared stateless factory instance, and DoubleCheck
    // keeps one monitor per component; inject() hands the interactor that same monitor.
    this.connectivityMonitorProvider = DoubleCheck.provider(
        `RootBuilder_Module_Companion_ConnectivityMonitor$core_standardReleaseFactory`(
            `AppModule_Companion_AppContext$core_standardReleaseFactory`.InstanceHolder.INSTANCE))
  }

  /**
   * Repeated calls return the same cached router.
   */
  override fun rootRouter(): RootRouter = routerProvider.get()

  /**
   * The cached RootInteractor.LoggedOutListener, built around this interactor, serves as the
   * logged-out child's listener, one per component.
   */
  override fun loggedOutListener(): LoggedOutInteractor.Listener = loggedOutListenerProvider.get()

  override fun inject(interactor: RootInteractor) {
    injectRootInteractor(interactor)
  }

  private fun injectRootInteractor(instance: RootInteractor): RootInteractor {
    // Both the base Interactor's presenter and the RootInteractor's own presenter field are set to
    // the same view instance.
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    // App-wide services come from static factory calls rather than from providers held by this
    // component, so this component caches none of them.
    instance.authService = `AppModule_Companion_AuthService$core_standardReleaseFactory`.`authService$core_standardRelease`()
    instance.identityService = SDK98point6Internal.component.identityService()
    instance.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    // The shared factory's get() result is cast to ReferralCodeService; a result of another type
    // throws ClassCastException at injection time.
    instance.referralCodeService =
        `AppModule_Companion_ReferralCodeService$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get() as ReferralCodeService
    instance.connectivityMonitor = connectivityMonitorProvider.get()
    instance.networkErrorService =
        `RootBuilder_Module_Companion_OfflineNetworkService$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get() as NetworkErrorService
    // The logger is made from the Root scope's tag, so Root's log entries carry that tag.
    instance.logger = AppModule_Companion_LoggerFactory.logger(
        `RootBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    // Read from the activity each time inject() runs; the component does not cache it.
    instance.appOpenUrl = RootBuilder.Module.appOpenUrl(activityModule.activity)
    // The session id comes from a shared factory instance and is cast to String.
    instance.sessionId = `RootBuilder_Module_Companion_SessionId$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get() as String
    instance.shouldShowSessionId = SDK98point6Internal.component.shouldShowSessionId()
    // The activity's own handler, so a back press no child takes goes to the exit overlay.
    instance.backButtonHandler = activityModule.activity.backButtonHandler
    // Uses the schedulersModule field, so every injection goes through the same module instance.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    instance.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    instance.patientIdentifierListener = SDK98point6Internal.component.patientIdentifierListener()
    // The forced-upgrade and security-provider modals the activity was injected with.
    instance.blockingModalProviders = activityModule.activity.rootBlockingModalProviders
    return instance
  }
}
