/*
 * Builds the tab bar's component: a memoized router over this component, the view and the
 * interactor, and an inject that fills the interactor. Besides the parent's listener, inject wires
 * the activity's exit overlay listener, a main-thread scheduler and services from the app
 * component. It also builds a visit history service, a subscription service and a subscription
 * requirements service on each call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.SubscriptionRequirementsServiceImpl
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the tab bar: the view is the presenter, the listener comes from the parent, the badges'
 * services from the app component.
 */
internal class DaggerHomeTabsBuilder_Component(
  private val parentComponent: HomeTabsBuilder.ParentComponent,
  private val view: HomeTabsView,
  interactorArg: HomeTabsInteractor
) : HomeTabsBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * The router factory runs on the first homeTabsRouter call, and DoubleCheck returns the same
   * router afterwards.
   */
  private val routerProvider: Provider<HomeTabsRouter> = DoubleCheck.provider(
      `HomeTabsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<HomeTabsBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun homeTabsRouter(): HomeTabsRouter = routerProvider.get()

  override fun inject(interactor: HomeTabsInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.homeTabsListener
    // Reads the activity held by this component's own ActivityModule.
    interactor.exitOverlayListener = activityModule.activity.exitOverlayListener
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    // The Providers defer the feature flag, payments and visit summary lookups until the factory
    // asks for them; the service itself is not cached here.
    interactor.visitHistoryService = `HomeTabsBuilder_Module_Companion_VisitHistoryService$core_standardReleaseFactory`(
        Provider { app.featureFlagService() }, Provider { app.paymentsService() }, Provider { app.visitSummaryService() }).get()
    interactor.featureFlagService = app.featureFlagService()
    interactor.identityService = app.identityService()
    interactor.paymentService = app.paymentsService()
    // This logger is made only for the subscription service, tagged by the module's LoggerTag; the
    // interactor is given no logger of its own.
    interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
        app.subscriptionApiTarget(),
        AppModule_Companion_LoggerFactory.logger(`HomeTabsBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.get()),
        app.restRequestService())
    // A new instance is made on each inject call.
    interactor.subscriptionRequirementsService = SubscriptionRequirementsServiceImpl()
  }
}
