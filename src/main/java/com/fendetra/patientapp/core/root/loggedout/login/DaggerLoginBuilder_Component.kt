/*
 * Assembles the Login node through a Builder that collects the interactor, view, autoFocus flag
 * and parent before calling the private constructor. The constructor wraps the interactor and view
 * in fixed providers and builds the memoized ones from them. inject copies the flag, the view, the
 * parent's login listener, the auth service and a tagged logger into the interactor, along with
 * the exit overlay listener from the ActivityModule that build creates fresh. Callers go setters,
 * then build, then inject; the LoginPhone and LoginCode children later fetch their listeners from
 * this component.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`AppModule_Companion_AuthService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeInteractor
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneInteractor
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the Login node from its builder's bound instances (interactor, view, autoFocus) and parent.
 * The interactor scope makes the router and both child listeners once per component.
 */
internal class DaggerLoginBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  private val parentComponent: LoginBuilder.ParentComponent,
  interactorArg: LoginInteractor,
  viewArg: LoginView,
  private val autoFocus: Boolean
) : LoginBuilder.Component {
  private lateinit var componentProvider: Provider<LoginBuilder.Component>

  private lateinit var viewProvider: Provider<LoginView>

  private lateinit var interactorProvider: Provider<LoginInteractor>

  private lateinit var routerProvider: Provider<LoginRouter>

  private lateinit var loginPhoneListenerProvider: Provider<LoginPhoneInteractor.Listener>

  private lateinit var loginCodeListenerProvider: Provider<LoginCodeInteractor.Listener>

  init {
    initialize(interactorArg, viewArg)
  }

  /**
   * Runs from init; the router needs all three instance providers and both listeners need
   * interactorProvider, so those three must be assigned first or the lateinit reads throw.
   */
  private fun initialize(interactorArg: LoginInteractor, viewArg: LoginView) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `LoginBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    // Handed to the LoginPhone child, which asks its parent for loginPhoneListener().
    this.loginPhoneListenerProvider = DoubleCheck.provider(
        `LoginBuilder_Module_Companion_LoginPhoneListener$core_standardReleaseFactory`(interactorProvider))
    // Reaches the LoginCode child the same way, through loginCodeListener().
    this.loginCodeListenerProvider = DoubleCheck.provider(
        `LoginBuilder_Module_Companion_LoginCodeListener$core_standardReleaseFactory`(interactorProvider))
  }

  override fun loginRouter(): LoginRouter = routerProvider.get()

  override fun loginPhoneListener(): LoginPhoneInteractor.Listener = loginPhoneListenerProvider.get()

  override fun loginCodeListener(): LoginCodeInteractor.Listener = loginCodeListenerProvider.get()

  override fun inject(interactor: LoginInteractor) {
    injectLoginInteractor(interactor)
  }

  /**
   * Values go straight onto the instance, so calling inject again overwrites them from the same
   * sources.
   */
  private fun injectLoginInteractor(instance: LoginInteractor): LoginInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    // The flag given to the Builder, kept as a plain Boolean once build has checked it.
    instance.autoFocus = autoFocus
    instance.presenter = viewProvider.get()
    instance.authService = `AppModule_Companion_AuthService$core_standardReleaseFactory`.`authService$core_standardRelease`()
    instance.listener = parentComponent.loginListener()
    // The logger is made on each injection from the tag that the Login module's logger-tag factory
    // supplies.
    instance.logger = AppModule_Companion_LoggerFactory.logger(
        `LoginBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`.InstanceHolder.INSTANCE.get())
    // The activity's overlay listener: the exit overlay is offered while login shows.
    instance.exitOverlayListener = activityModule.activity.exitOverlayListener
    return instance
  }

  /**
   * Holds values until build; each setter returns this builder for chaining, and calling one twice
   * keeps the last value.
   */
  private class Builder : LoginBuilder.Component.Builder {
    private var interactor: LoginInteractor? = null

    private var view: LoginView? = null

    /**
     * Nullable so build can tell unset from false: autoFocus(false) stores a non-null false and
     * passes the check, while never calling autoFocus leaves null and build throws.
     */
    private var autoFocus: Boolean? = null

    private var parentComponent: LoginBuilder.ParentComponent? = null

    override fun interactor(interactor: LoginInteractor): LoginBuilder.Component.Builder = apply { this.interactor = interactor }

    override fun view(view: LoginView): LoginBuilder.Component.Builder = apply { this.view = view }

    override fun autoFocus(autoFocus: Boolean): LoginBuilder.Component.Builder = apply { this.autoFocus = autoFocus }

    override fun parentComponent(component: LoginBuilder.ParentComponent): LoginBuilder.Component.Builder =
        apply { this.parentComponent = component }

    /**
     * Every value is required; a missing one throws IllegalStateException here.
     */
    override fun build(): LoginBuilder.Component = DaggerLoginBuilder_Component(
        ActivityModule(),
        checkNotNull(parentComponent) { "parentComponent must be set" },
        checkNotNull(interactor) { "interactor must be set" },
        checkNotNull(view) { "view must be set" },
        checkNotNull(autoFocus) { "autoFocus must be set" })
  }

  /**
   * The only route to a component, since both the constructor and the Builder are private.
   */
  companion object {
    fun builder(): LoginBuilder.Component.Builder = Builder()
  }
}
