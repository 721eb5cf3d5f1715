/*
 * Builds the LoginPhone node's router, the listener for its accessibility statement child and a
 * login request service, each memoized for the life of the component. The constructor takes an
 * ActivityModule, the parent, the interactor, the view and the autoFocus flag; init wraps the
 * instances in fixed providers and builds the memoized ones on top. inject fills the interactor
 * from the Login parent's loginPhoneListener(), the activity module's intent launcher, the
 * memoized request service and app-wide services. The child reads its listener back through the
 * accessibilityCommitmentListener property.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`ActivityModule_IntentServiceFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AuthService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.`AppModule_Companion_PersistenceService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_UiNotificationService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentInteractor
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the LoginPhone node: the interactor, view and autoFocus are passed in; the component builds
 * the router and is the parent of the accessibility statement.
 */
internal class DaggerLoginPhoneBuilder_Component(
  private val activityModule: ActivityModule,
  private val parentComponent: LoginPhoneBuilder.ParentComponent,
  interactorArg: LoginPhoneInteractor,
  viewArg: LoginPhoneView,
  private val autoFocus: Boolean
) : LoginPhoneBuilder.Component {
  private lateinit var componentProvider: Provider<LoginPhoneBuilder.Component>

  private lateinit var viewProvider: Provider<LoginPhoneView>

  private lateinit var interactorProvider: Provider<LoginPhoneInteractor>

  private lateinit var routerProvider: Provider<LoginPhoneRouter>

  private lateinit var accessibilityCommitmentListenerProvider: Provider<AccessibilityCommitmentInteractor.Listener>

  private lateinit var loginRequestServiceProvider: Provider<LoginPhoneInteractor.LoginRequestService>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * Assign in this order: the router needs the component, view and interactor providers, the child
   * listener needs interactorProvider, and a lateinit read before assignment throws.
   */
  private fun initialize(interactorArg: LoginPhoneInteractor, viewArg: LoginPhoneView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `LoginPhoneBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    // Made from this interactor once, so the child gets the same listener however often it reads
    // the property.
    this.accessibilityCommitmentListenerProvider = DoubleCheck.provider(
        `LoginPhoneBuilder_Module_Companion_AccessibilityCommitmentListener$core_standardReleaseFactory`(interactorProvider))
    // Depends only on the app's auth service factory, not on the interactor, and is memoized like
    // the rest.
    this.loginRequestServiceProvider = DoubleCheck.provider(
        `LoginPhoneBuilder_Module_Companion_LoginRequestService$core_standardReleaseFactory`(
            `AppModule_Companion_AuthService$core_standardReleaseFactory`.InstanceHolder.INSTANCE))
  }

  override fun loginPhoneRouter(): LoginPhoneRouter = routerProvider.get()

  /**
   * A property because the child's parent interface reads accessibilityCommitmentListener as one;
   * each read goes through the memoized provider.
   */
  override val accessibilityCommitmentListener: AccessibilityCommitmentInteractor.Listener
    get() = accessibilityCommitmentListenerProvider.get()

  override fun inject(interactor: LoginPhoneInteractor) {
    injectLoginPhoneInteractor(interactor)
  }

  /**
   * All values come from this component, its parent or static module calls; the presenter is set
   * both through the RIBs members injector and through the presenter property.
   */
  private fun injectLoginPhoneInteractor(instance: LoginPhoneInteractor): LoginPhoneInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    instance.autoFocus = autoFocus
    // Obtained from the ActivityModule passed to the constructor.
    instance.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    instance.listener = parentComponent.loginPhoneListener()
    instance.logger = AppModule_Companion_LoggerFactory.logger(
        `LoginPhoneBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    instance.loginRequestService = loginRequestServiceProvider.get()
    // Another SchedulersModule made fresh per injection, as in the LoginCode component.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(SchedulersModule())
    instance.notificationService =
        `AppModule_Companion_UiNotificationService$core_standardReleaseFactory`.`uiNotificationService$core_standardRelease`()
    instance.persistenceService =
        `AppModule_Companion_PersistenceService$core_standardReleaseFactory`.`persistenceService$core_standardRelease`()
    instance.presenter = viewProvider.get()
    return instance
  }
}
