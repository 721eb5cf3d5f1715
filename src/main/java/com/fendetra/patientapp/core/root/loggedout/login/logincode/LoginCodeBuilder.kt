/*
 * Builds the login-code screen. It inflates the view, creates an interactor seeded with the phone
 * number, and passes both with the parent dependency into a Dagger component whose only exposed
 * product is the router. The module's companion supplies the router, a LoginService that pairs the
 * auth service with the interactor as its lifecycle scope, and a phone-number formatter backed by
 * PhoneNumberUtils. ParentComponent is what the enclosing scope must supply: the listener that
 * receives logged-in and resend events.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.AuthService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class LoginCodeBuilder(dependency: ParentComponent) : ViewBuilder<LoginCodeView, LoginCodeRouter, LoginCodeBuilder.ParentComponent>(dependency) {

  /**
   * Builds the code step under [parentViewGroup] for the number the code was sent to.
   */
  fun build(parentViewGroup: ViewGroup, phoneNumber: String): LoginCodeRouter {
    val view = createView(parentViewGroup)
    val interactor = LoginCodeInteractor()
    // The number must be set here, before the interactor becomes active, because didBecomeActive
    // reads it to build the title; left unset it stays the empty string.
    interactor.phoneNumber = phoneNumber
    return DaggerLoginCodeBuilder_Component(dependency, interactor, view).loginCodeRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LoginCodeView {
    // attachToRoot is false, so the view comes back unattached. The cast fails at runtime if the
    // layout's root element is not a LoginCodeView.
    return inflater.inflate(R.layout._986c_login_code_view, parentViewGroup, false) as LoginCodeView
  }

  @dagger.Module
  class Module {

    @dagger.Module
    companion object {

      @JvmStatic
      @Provides
      internal fun router(component: LoginCodeBuilder.Component,
                          view: LoginCodeView,
                          interactor: LoginCodeInteractor): LoginCodeRouter =
          LoginCodeRouter(view, interactor, component)

      @JvmStatic
      @Provides
      internal fun loginService(interactor: LoginCodeInteractor, authService: AuthService): LoginCodeInteractor.LoginService =
          LoginCodeInteractor.LoginService(authService, interactor)

      @JvmStatic
      @Provides
      fun phoneNumberFormatter(): LoginCodeInteractor.PhoneNumberFormatter =
          object : LoginCodeInteractor.PhoneNumberFormatter {
            // PhoneNumberUtils returns null when the number cannot be formatted
            override fun formatNumber(phoneNumber: String, defaultCountryIso: String): String? {
              return PhoneNumberUtils.formatNumber(phoneNumber, defaultCountryIso)
            }
          }
    }
  }

  interface Component : InteractorBaseComponent<LoginCodeInteractor> {
    fun loginCodeRouter(): LoginCodeRouter
  }

  interface ParentComponent {
    // the interactor's listener interface(s)
    fun loginCodeListener(): LoginCodeInteractor.Listener
  }
}
