/*
 * Drives the phone-number login screen. On activation it restores the last entered number, enables
 * submit only while the text is valid and no request is in flight, and turns submit events into an
 * auth-code request. The request path saves the raw entry, strips it, prefixes +1 when there is no
 * '+', calls AuthService, and hands the number to the Listener on success; a failure shows a
 * generic banner. isSubmitting is shared between the request path and the submit-button stream.
 * handleBackPress and the inner AccessibilityCommitmentListener both work through the router's
 * accessibilityCommitment child.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment.AccessibilityCommitmentInteractor
import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneSuccess
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.uber.autodispose.kotlin.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class LoginPhoneInteractor :
  Interactor<LoginPhoneInteractor.LoginPhonePresenter, LoginPhoneRouter>() {
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject @JvmField var autoFocus: Boolean = false
  @Inject lateinit var intentLauncher: IntentLauncher
  @Inject lateinit var listener: Listener
  @Inject lateinit var logger: Logger
  @Inject lateinit var loginRequestService: LoginRequestService
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var notificationService: UINotificationService
  @Inject lateinit var persistenceService: PersistenceService
  @Inject lateinit var presenter: LoginPhonePresenter
  /**
   * Starts false, so the submit-enabled stream emits as soon as the phone text first emits.
   */
  internal val isSubmitting = BehaviorSubject.createDefault(false)

  interface Listener {
    fun requestedAuthCode(phoneNumber: String)
  }

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    if (autoFocus) {
      presenter.focusOnEditTextIfNotAccessibilityFocused()
    }

    // Reads the number that the request path below saved, and passes it to
    // LoginPhoneInteractorSetPhoneNumberConsumer on the main thread.
    persistenceService.getString(LOGIN_PHONE_NUMBER)
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(LoginPhoneInteractorSetPhoneNumberConsumer(this))

    val phoneIsValid = presenter.phoneNumberText.map { phoneNumberIsValid(it) }
    // Both inputs must have emitted. Valid text while isSubmitting is true still disables submit,
    // which blocks repeat taps during a request.
    combineLatestToPair(phoneIsValid, isSubmitting.hide())
      .map { (phoneIsValid, isSubmitting) -> phoneIsValid && !isSubmitting }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.setSubmitEnabled(it) }

    // The raw text is saved before any check, so even an invalid entry is restored next time. For
    // example, "(555) 123-4567" strips to "5551234567", has 10 digits, and is sent as
    // "+15551234567". switchMapSingle drops an earlier pending result when a newer submit arrives.
    presenter.authCodeRequest
      .switchMapSingle { rawPhoneNumber ->
        persistenceService.setValue(LOGIN_PHONE_NUMBER, rawPhoneNumber)
          .toSingle { rawPhoneNumber }
      }
      .map { stripNonPhoneCharacters(it) }
      .filter { phoneNumberIsValid(it) }
      .doOnNext { isSubmitting.onNext(true) }
      // Numbers entered without a country code get the +1 prefix
      .map { if (it.startsWith("+")) it else "+1$it" }
      .switchMapSingle { phoneNumber ->
        loginRequestService.authService.requestAuthCode(phoneNumber)
          .map { response -> response to phoneNumber }
      }
      .doOnNext { (response, _) ->
        isSubmitting.onNext(false)

        // Responses are compared by identity. For a response that is neither failure nor success,
        // isSubmitting is reset but no banner is shown and the listener is not called.
        if (response === AuthPhoneFailure) {
          notificationService.showNotificationBanner(R.string._986c_error_generic)
        }
      }
      .filter { (response, _) -> response === AuthPhoneSuccess }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { (_, phoneNumber) -> listener.requestedAuthCode(phoneNumber) }

    presenter.accessibilityStatementClick
      .autoDisposable(this)
      .subscribe(LoginPhoneInteractorAccessibilityCommitmentConsumer(this))

    analyticsService.loginPhone()

    presenter.programmableLinkError
      .autoDisposable(this)
      .subscribe {
        notificationService.showNotificationBanner(R.string._986c_error_generic)
      }
  }

  /**
   * Defers to the accessibility child while it is attached; false lets the parent handle the
   * press.
   */
  override fun handleBackPress(): Boolean {
    return router.accessibilityCommitment?.handleBackPress() ?: false
  }

  /**
   * Any text starting with '+' passes regardless of length; otherwise exactly 10 kept characters
   * are required, so "555-1234" (7 digits) fails.
   */
  internal fun phoneNumberIsValid(phoneNumber: String) =
    phoneNumber.startsWith("+") || stripNonPhoneCharacters(phoneNumber).length == 10

  /**
   * Keeps '+' anywhere in the string, not only at the start.
   */
  internal fun stripNonPhoneCharacters(phoneNumber: String): String {
    return phoneNumber.filter { it.isDigit() || it == '+' }
  }

  interface LoginPhonePresenter {
    fun setPhoneNumberText(text: String)
    fun setSubmitEnabled(enabled: Boolean)
    fun focusOnEditTextIfNotAccessibilityFocused()
    fun hideKeyboard()

    val accessibilityStatementClick: Observable<Unit>
    val authCodeRequest: Observable<String>
    val phoneNumberText: Observable<String>
    val programmableLinkError: Observable<Unit>
  }

  /**
   * The child router is detached at once, but its view stays until the fade-out ends; only then
   * does the action remove it.
   */
  inner class AccessibilityCommitmentListener : AccessibilityCommitmentInteractor.Listener {
    override fun backClicked() {
      router.accessibilityCommitment?.let {
        router.detachChild(it)
        val detach = LoginPhoneRouterDetachAccessibilityCommitmentAction(router, it)
        it.view.accessibilityInnerContainer
          .setVisibilityWithFade(View.GONE) { detach() }
      }
      // Cleared even when nothing was attached, so later back presses return false.
      router.accessibilityCommitment = null
      presenter.focusOnEditTextIfNotAccessibilityFocused()
    }
  }

  class LoginRequestService(
    val authService: AuthService,
  )

  companion object {
    private const val LOGIN_PHONE_NUMBER = "LOGIN_PHONE_NUMBER"
  }
}
