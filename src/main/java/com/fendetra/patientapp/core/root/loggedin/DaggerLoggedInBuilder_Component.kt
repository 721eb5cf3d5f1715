/*
 * Builds the Dagger component for the logged-in node. Every provider is set in a property
 * initializer, so declaration order is the setup order. The component, interactor and router
 * providers come first, then three cached listener providers that each wrap this node's
 * interactor. The listener properties and loggedInRouter() read those caches, so repeated reads
 * return the same objects. inject() fills the interactor's fields from the SDK's app component,
 * the activity module, the schedulers module and static app factories.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.AppModule_Companion_SubscriptionServiceFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.BotInteractor
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalInteractor
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the logged-in node: the view and interactor are passed in, services come from the app
 * component and activity things from the activity. The listeners for the children are built once
 * and bound to this node's interactor.
 */
internal class DaggerLoggedInBuilder_Component(
  private val parentComponent: LoggedInBuilder.ParentComponent,
  private val view: LoggedInView,
  interactorArg: LoggedInInteractor
) : LoggedInBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Initializers run top to bottom, so these two providers must stay above the router and listener
   * providers that take them.
   */
  private val componentProvider: Provider<LoggedInBuilder.Component> = InstanceFactory.create(this)

  private val interactorProvider: Provider<LoggedInInteractor> = InstanceFactory.create(interactorArg)

  /**
   * The view is wrapped in its own instance provider here, and DoubleCheck keeps one router for
   * the component.
   */
  private val routerProvider: Provider<LoggedInRouter> = DoubleCheck.provider(
      `LoggedInBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, InstanceFactory.create(view), interactorProvider))

  /**
   * Each of the three listener providers wraps the same interactor and caches its listener, so
   * each getter below returns one object per component.
   */
  private val legalListenerProvider: Provider<LoggedInInteractor.LegalListener> = DoubleCheck.provider(
      `LoggedInBuilder_Module_Companion_LegalListener$core_standardReleaseFactory`(interactorProvider))

  private val legalUpdateListenerProvider: Provider<LoggedInInteractor.LegalUpdateListener> = DoubleCheck.provider(
      `LoggedInBuilder_Module_Companion_LegalUpdateListener$core_standardReleaseFactory`(interactorProvider))

  private val botListenerProvider: Provider<LoggedInInteractor.OnboardingListener> = DoubleCheck.provider(
      `LoggedInBuilder_Module_Companion_BotListener$core_standardReleaseFactory`(interactorProvider))

  override val legalListener: LegalInteractor.Listener
    get() = legalListenerProvider.get()

  override val legalupdateListener: LegalUpdateInteractor.Listener
    get() = legalUpdateListenerProvider.get()

  override val botListener: BotInteractor.Listener
    get() = botListenerProvider.get()

  override fun loggedInRouter(): LoggedInRouter = routerProvider.get()

  override fun inject(interactor: LoggedInInteractor) {
    // The SDK's app component is read once and reused for the service fields below.
    val app = SDK98point6Internal.component
    // The same view is set on the base Interactor and on the interactor's own presenter field.
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.signOutActions = app.signOutActions()
    // A factory is made and read at once; its lambdas look up the feature-flag and identity
    // services from the app component only when the factory calls them.
    interactor.symptomCheckerBuilder = `LoggedInBuilder_Module_Companion_OnboardingSymptomCheckerBuilder$core_standardReleaseFactory`(
        Provider { app.featureFlagService() }, Provider { app.identityService() }).get()
    interactor.checkInService = app.checkInService()
    interactor.appsFlyerService = app.appsFlyerService()
    interactor.exitOverlayListener = activityModule.activity.exitOverlayListener
    // Uses the schedulersModule field, so every injection goes through the same module instance.
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.featureFlagService = app.featureFlagService()
    interactor.visitSummaryService = app.visitSummaryService()
    interactor.computationScheduler = AppModule_Companion_ComputationSchedulerFactory.computationScheduler()
    // The logger is made from the logged-in node's tag, so its entries carry that tag.
    interactor.logger = AppModule_Companion_LoggerFactory.logger(
        `LoggedInBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    interactor.identityService = app.identityService()
    // Order matters: the subscription service takes interactor.logger, so the logger must already
    // be assigned above, as it is.
    interactor.subscriptionService = AppModule_Companion_SubscriptionServiceFactory.subscriptionService(
        app.subscriptionApiTarget(), interactor.logger, app.restRequestService())
    interactor.attributionService = app.attributionService()
  }
}
