/*
 * Wires the phone-number login step. build inflates LoginPhoneView, creates a
 * LoginPhoneInteractor, and passes both, along with the parent dependency and the autoFocus flag,
 * to the Dagger component, which returns the LoginPhoneRouter. The module provides the logger tag,
 * the AuthService wrapper, the interactor's accessibility listener and the router. Component also
 * serves as the child builder's ParentComponent, so the router's AccessibilityCommitmentBuilder
 * takes its dependencies from this same graph.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.ActivityModule
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentBuilder
import com.fendetra.patientapp.core.service.AuthService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class LoginPhoneBuilder(dependency: ParentComponent) :
  ViewBuilder<LoginPhoneView, LoginPhoneRouter, LoginPhoneBuilder.ParentComponent>(dependency) {

  /**
   * Builds the phone step under [parentViewGroup]; with [autoFocus] the number field takes focus.
   */
  fun build(parentViewGroup: ViewGroup, autoFocus: Boolean): LoginPhoneRouter {
    val view = createView(parentViewGroup)
    val interactor = LoginPhoneInteractor()
    // A new interactor is created on every call, so each built router gets its own screen state.
    return DaggerLoginPhoneBuilder_Component(ActivityModule(), dependency, interactor, view, autoFocus).loginPhoneRouter()
  }

  override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup,
  ): LoginPhoneView {
    // attachToRoot is false, so inflate returns the inflated view itself rather than the parent,
    // which makes the cast valid; attaching it is left to the caller.
    return inflater.inflate(R.layout._986c_login_phone_view, parentViewGroup, false) as LoginPhoneView
  }

  interface ParentComponent {
    /**
     * The parent must supply the receiver of the formatted number once an auth code has been sent.
     */
    fun loginPhoneListener(): LoginPhoneInteractor.Listener
  }

  @dagger.Module
  interface Module {
    @dagger.Module
    companion object {

      @JvmStatic
      @Provides
      fun loggerTag(): String = LoginPhoneInteractor::class.java.simpleName

      @JvmStatic
      @Provides
      fun loginRequestService(authService: AuthService) = LoginPhoneInteractor.LoginRequestService(authService)

      @JvmStatic
      @Provides
      fun accessibilityCommitmentListener(interactor: LoginPhoneInteractor) =
        interactor.AccessibilityCommitmentListener()

      @JvmStatic
      @Provides
      fun router(
        component: Component,
        view: LoginPhoneView,
        interactor: LoginPhoneInteractor,
      ): LoginPhoneRouter = LoginPhoneRouter(
        view,
        interactor,
        component,
        AccessibilityCommitmentBuilder(component),
      )
    }
  }

  @dagger.Component(
    modules = [Module::class],
    dependencies = [ParentComponent::class],
  )
  interface Component :
    InteractorBaseComponent<LoginPhoneInteractor>,
    AccessibilityCommitmentBuilder.ParentComponent {

    fun loginPhoneRouter(): LoginPhoneRouter

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: LoginPhoneInteractor): Builder

      @BindsInstance
      fun view(view: LoginPhoneView): Builder

      /**
       * Not bound as an instance; it is a component dependency whose methods become providers.
       */
      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }
}
