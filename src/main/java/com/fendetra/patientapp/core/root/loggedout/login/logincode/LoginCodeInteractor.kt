/*
 * Drives the login-code step. On activation it focuses the code field and wires three presenter
 * streams: submitted codes go through a login function and end in either the listener's loggedIn
 * or an error on the field, text changes toggle the send button, and resend taps go to the
 * listener. Every subscription is bound to the interactor's lifecycle by AutoDispose. All injected
 * fields must be set before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import android.annotation.SuppressLint
import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.AuthService
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Coordinates business logic for entering the login code.
 */
@SuppressLint("CheckResult")
class LoginCodeInteractor : Interactor<LoginCodeInteractor.LoginCodePresenter, LoginCodeRouter>() {


  @Inject lateinit var presenter: LoginCodePresenter
  @Inject lateinit var listener: Listener
  @Inject lateinit var loginService: LoginService
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var resources: Resources
  @Inject lateinit var phoneNumberFormatter: PhoneNumberFormatter
  @Inject lateinit var analyticsService: AnalyticsService

  /**
   * Set by the builder before activation. It stays empty if no number is given.
   */
  var phoneNumber = ""

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.requestAuthTextFocus()

    // Each submission first shows the progress bar, disables the button and hides the keyboard.
    // switchMap drops a pending attempt when a new code arrives, and observeOn moves results to
    // the main thread before they touch the UI. doOnTerminate fires only when the submit stream
    // itself completes or errors, not after each attempt.
    presenter.submitAuthCode
        .doOnNext {
          presenter.setProgressBarVisible(true)
          presenter.setSendButtonEnabled(false)
          presenter.hideKeyboard()
        }
        .doOnTerminate { presenter.setProgressBarVisible(false) }
        .switchMap(AuthCodeToLoginFunction(this))
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(this))

        .subscribe {
          // Any response other than LoginSuccess, such as LoginFailure, shows the same not-found
          // message on the code field.
          if (it is LoginSuccess) {
            listener.loggedIn(it.accountId)
          } else {
            presenter.setAuthCodeError(resources.getString(R.string._986c_not_found))
          }
        }

    // The button is enabled for any non-empty text, untrimmed, so a code of "  " enables it while
    // the view submits "".
    presenter.authCodeText.map {
      it.isNotEmpty()
    }.`as`(autoDisposable(this)).subscribe { presenter.setSendButtonEnabled(it) }

    presenter.resendCode.`as`(autoDisposable(this)).subscribe { listener.resendCode() }

    // The formatter may return null. In that case the raw number is shown unchanged. "US" is the
    // default region for numbers without a country code.
    val formattedNumber =
        phoneNumberFormatter.formatNumber(phoneNumber, "US") ?: phoneNumber

    presenter.setPhoneNumber(formattedNumber)

    analyticsService.loginCode()
  }

  /**
   * Back sends the user to resend the code and returns true, so the press is always consumed here.
   */
  override fun handleBackPress(): Boolean {
    listener.resendCode()
    return true
  }

  /**
   * Bundles the auth service with the lifecycle scope that bounds its work.
   */
  class LoginService(val authService: AuthService, val scope: LifecycleScopeProvider<*>)


  interface PhoneNumberFormatter {
    fun formatNumber(phoneNumber: String, defaultCountryIso: String): String?
  }

  interface Listener {
    fun loggedIn(accountID: String)
    fun resendCode()
  }

  interface LoginCodePresenter {
    val submitAuthCode: Observable<String>

    val authCodeText: Observable<String>

    val resendCode: Observable<Unit>

    fun requestAuthTextFocus()

    fun setAuthCode(authCode: String)

    fun setAuthCodeError(authCodeError: String)

    fun setPhoneNumber(phoneNumber: String)

    fun setSendButtonEnabled(enabled: Boolean)

    fun setProgressBarVisible(visible: Boolean)

    fun hideKeyboard()

  }
}
