/*
 * Builds the LoggedOut node's router, the two listeners its children take and a tour store lazily,
 * and fills a LoggedOutInteractor on inject. The constructor runs initialize, which wraps the
 * passed instances in fixed providers and layers memoizing providers over them; each memoized
 * value is made on its first get() and reused afterwards. The tour and login children reach this
 * component through listener() and loginListener(), while inject pulls the parent's listener and
 * app-wide services. Injection must come after construction, and the memoized values last as long
 * as this component.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AppsFlyerService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_PersistenceService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_IoScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.root.loggedout.login.LoginInteractor
import com.fendetra.patientapp.core.root.loggedout.tour.TourInteractor
import com.fendetra.patientapp.core.root.loggedout.tour.TourStore
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the LoggedOut node: the interactor and view instances are passed in; the component builds
 * the router and is the parent of the tour and login builders, handing them this interactor's
 * listeners.
 */
internal class DaggerLoggedOutBuilder_Component(
  private val loggedOutComponent: LoggedOutBuilder.ParentComponent,
  interactorArg: LoggedOutInteractor,
  viewArg: LoggedOutView
) : LoggedOutBuilder.Component {
  private lateinit var componentProvider: Provider<LoggedOutBuilder.Component>

  private lateinit var viewProvider: Provider<LoggedOutView>

  private lateinit var interactorProvider: Provider<LoggedOutInteractor>

  private lateinit var routerProvider: Provider<LoggedOutRouter>

  private lateinit var tourListenerProvider: Provider<LoggedOutInteractor.TourListener>

  private lateinit var loginListenerProvider: Provider<LoggedOutInteractor.LoginListener>

  private lateinit var tourStoreProvider: Provider<TourStore>

  /**
   * Kotlin runs property initializers and init blocks in source order, so this module exists
   * before init runs; inject reuses this one instance for both schedulers.
   */
  private val schedulersModule = SchedulersModule()

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * Assignment order matters: each memoizing provider is built from providers assigned above it,
   * and reading a lateinit field before it is set throws UninitializedPropertyAccessException.
   */
  private fun initialize(interactorArg: LoggedOutInteractor, viewArg: LoggedOutView) {
    // Wraps this while construction is still running; nothing here calls get() on it, so the
    // router only sees this component after the first loggedOutRouter() call.
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `LoggedOutBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    // Both listeners are made from the interactor passed in, each once, so the tour and login
    // children get the same object on every call.
    this.tourListenerProvider = DoubleCheck.provider(
        `LoggedOutBuilder_Module_Companion_TourListener$core_standardReleaseFactory`(interactorProvider))
    this.loginListenerProvider = DoubleCheck.provider(
        `LoggedOutBuilder_Module_Companion_LoginListener$core_standardReleaseFactory`(interactorProvider))
    // Memoized per LoggedOut component, so every inject here gets the same TourStore; the Tour
    // component memoizes its own separately.
    this.tourStoreProvider = DoubleCheck.provider(
        `LoggedOutBuilder_Module_Companion_TourStore$core_standardReleaseFactory`(
            `AppModule_Companion_PersistenceService$core_standardReleaseFactory`.InstanceHolder.INSTANCE))
  }

  override fun loggedOutRouter(): LoggedOutRouter = routerProvider.get()

  override fun listener(): TourInteractor.Listener = tourListenerProvider.get()

  override fun loginListener(): LoginInteractor.Listener = loginListenerProvider.get()

  override fun inject(interactor: LoggedOutInteractor) {
    injectLoggedOutInteractor(interactor)
  }

  /**
   * Fills fields in place and returns the same instance; nothing is cached per interactor, so a
   * second injection re-reads the parent listener and refetches each app-module service.
   */
  private fun injectLoggedOutInteractor(instance: LoggedOutInteractor): LoggedOutInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    instance.listener = loggedOutComponent.loggedOutListener()
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    instance.tourStore = tourStoreProvider.get()
    instance.featureFlyerService = `AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`.`featureFlagService$core_standardRelease`()
    // Both schedulers come from the single schedulersModule field.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(schedulersModule)
    instance.ioScheduler = `SchedulersModule_IoScheduler$core_standardReleaseFactory`.`ioScheduler$core_standardRelease`(schedulersModule)
    instance.appsFlyerService = `AppModule_Companion_AppsFlyerService$core_standardReleaseFactory`.`appsFlyerService$core_standardRelease`()
    return instance
  }
}
