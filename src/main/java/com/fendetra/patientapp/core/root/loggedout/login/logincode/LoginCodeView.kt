/*
 * FrameLayout that serves as the login-code presenter. Once inflated, it finds its child views and
 * turns edits, resend taps and send taps into subjects. The interactor reads these subjects only
 * through hide(), so it cannot push events into them. The setters write straight to those
 * children. The view holder is created in onFinishInflate, so no presenter method may be called
 * before inflation finishes.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), LoginCodeInteractor.LoginCodePresenter {

  internal lateinit var view: LoginCodePresenterViewHolder

  /**
   * The BehaviorSubject replays the latest text to a late subscriber, so the button state is
   * correct as soon as the interactor subscribes. The publish subjects carry one-off taps, which
   * are not replayed.
   */
  internal val authCodeTextSubject = BehaviorSubject.create<String>()
  internal val submitAuthCodeSubject = PublishSubject.create<String>()
  internal val resendCodeSubject = PublishSubject.create<Unit>()

  override val authCodeText: Observable<String>
    get() = authCodeTextSubject.hide()

  override val resendCode: Observable<Unit>
    get() = resendCodeSubject.hide()

  override val submitAuthCode: Observable<String>
    get() = submitAuthCodeSubject.hide()

  override fun hideKeyboard() {
    hideSoftKeyboard()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Every later member reads through this holder, and each of its lookups throws if the layout
    // lacks the matching id.
    view = LoginCodePresenterViewHolder(this)

    view.authCodeText.textValue(false)
        .subscribe { authCodeTextSubject.onNext(it) }

    view.resendLink.getThrottledClick()
        .subscribe { resendCodeSubject.onNext(Unit) }

    // The code is read and trimmed at tap time. For example, " 1234 " is submitted as "1234".
    view.sendButton.getThrottledClick()
        .map { view.authCodeText.text.toString().trim() }
        .subscribe { submitAuthCodeSubject.onNext(it) }
  }

  override fun requestAuthTextFocus() {
    view.authCodeText.requestFocusAndShowSoftKeyboard()
  }

  override fun setAuthCode(code: String) {
    view.authCodeText.setText(code)
  }

  override fun setAuthCodeError(error: String) {
    view.authCodeText.error = error
  }

  override fun setPhoneNumber(phoneNumber: String) {
    // The formatted number fills the placeholder of the title string.
    view.title.text = resources.getString(R.string._986c_login_enter_auth_code, phoneNumber)
  }

  override fun setProgressBarVisible(isVisible: Boolean) {
    view.progressBar.setVisible(isVisible)
  }

  override fun setSendButtonEnabled(isEnabled: Boolean) {
    view.sendButton.isEnabled = isEnabled
  }

  /**
   * Looks up each child once by id, so callers do not repeat findViewById.
   */
  internal class LoginCodePresenterViewHolder(view: View) {
    val authCodeText: EditText = view.findViewById(R.id.login_auth_code)
    val title: TextView = view.findViewById(R.id.login_code_title)
    val sendButton: View = view.findViewById(R.id.login_submit_button)
    val progressBar: ProgressOverlaySpinner = view.findViewById(R.id.login_progress_bar)
    val resendLink: View = view.findViewById(R.id.login_check_number_link)
  }
}
