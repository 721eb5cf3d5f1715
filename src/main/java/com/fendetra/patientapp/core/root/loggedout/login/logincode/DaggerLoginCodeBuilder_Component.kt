/*
 * Builds the LoginCode router and a login service lazily, then fills a LoginCodeInteractor on
 * inject. The login service is made from the interactor passed in plus the app's auth service, and
 * both it and the router are memoized, one per component. inject takes the listener from the Login
 * parent's loginCodeListener() and the login service from its provider. Resources, formatter,
 * analytics and scheduler come from static module calls on each injection.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_AuthService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppModule_Companion_ResourcesFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the LoginCode node: the interactor (holding the phone number) and view are passed in.
 */
internal class DaggerLoginCodeBuilder_Component(
  private val parentComponent: LoginCodeBuilder.ParentComponent,
  interactorArg: LoginCodeInteractor,
  viewArg: LoginCodeView
) : LoginCodeBuilder.Component {
  private lateinit var componentProvider: Provider<LoginCodeBuilder.Component>

  private lateinit var viewProvider: Provider<LoginCodeView>

  private lateinit var interactorProvider: Provider<LoginCodeInteractor>

  private lateinit var routerProvider: Provider<LoginCodeRouter>

  private lateinit var loginServiceProvider: Provider<LoginCodeInteractor.LoginService>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * The router and login service are built from interactorProvider, so it is assigned before them;
   * reading an unset lateinit field throws.
   */
  private fun initialize(interactorArg: LoginCodeInteractor, viewArg: LoginCodeView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `LoginCodeBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    // Memoized, so every injection into this component shares one login service built around the
    // same interactor.
    this.loginServiceProvider = DoubleCheck.provider(
        `LoginCodeBuilder_Module_Companion_LoginService$core_standardReleaseFactory`(interactorProvider,
            `AppModule_Companion_AuthService$core_standardReleaseFactory`.InstanceHolder.INSTANCE))
  }

  override fun loginCodeRouter(): LoginCodeRouter = routerProvider.get()

  override fun inject(interactor: LoginCodeInteractor) {
    injectLoginCodeInteractor(interactor)
  }

  private fun injectLoginCodeInteractor(instance: LoginCodeInteractor): LoginCodeInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    instance.listener = parentComponent.loginCodeListener()
    instance.loginService = loginServiceProvider.get()
    // A new SchedulersModule is made on each injection rather than held in a field.
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(SchedulersModule())
    instance.resources = AppModule_Companion_ResourcesFactory.resources()
    instance.phoneNumberFormatter = LoginCodeBuilder.Module.phoneNumberFormatter()
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    return instance
  }
}
