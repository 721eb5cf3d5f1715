/*
 * Phone-number login screen that acts as the presenter for LoginPhoneInteractor: it turns widget
 * events into Rx streams and takes commands back. All wiring happens once in onFinishInflate, so
 * the streams stay silent until the layout is inflated. The next button emits the field's text as
 * an auth code request, and the fine print gets a tappable accessibility-statement link. The
 * interactor drives the button state, keyboard, field text and focus through the override methods.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.enableProgrammaticLink
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginPhoneView(
  context: Context,
  attributeSet: AttributeSet?
) : StackLayout(context, attributeSet, 0), LoginPhoneInteractor.LoginPhonePresenter {

  /**
   * Each stream is fed through its own subject and exposed only through hide(), so observers can
   * listen but cannot push events.
   */
  internal val authCodeRequestSubject = PublishSubject.create<String>()
  override val authCodeRequest: Observable<String>
    get() = authCodeRequestSubject.hide()
  private val programmableLinkErrorSubject = PublishSubject.create<Unit>()
  override val programmableLinkError: Observable<Unit>
    get() = programmableLinkErrorSubject.hide()
  private val accessibilityStatementSubject = PublishSubject.create<Unit>()
  override val accessibilityStatementClick: Observable<Unit>
    get() = accessibilityStatementSubject.hide()
  /**
   * A BehaviorSubject replays the latest text to a late subscriber, unlike the PublishSubjects
   * above.
   */
  internal val phoneNumberTextSubject = BehaviorSubject.create<String>()
  override val phoneNumberText: Observable<String>
    get() = phoneNumberTextSubject.hide()

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Skips all wiring when rendered in the layout editor preview.
    if (isInEditMode) {
      return
    }

    findViewById<EditText>(R.id.login_phone_number).textValue(false)
      .subscribe(LoginPhoneViewPhoneNumberTextConsumer(this))

    val accessibilityStatement = SpannableStringBuilder(findViewById<TextView>(R.id.login_fine_print).text)
    // Makes a link in a copy of the fine print run the accessibility callback, passing 0. A false
    // result is reported as programmableLinkError, but the copy is still applied below.
    if (!accessibilityStatement.enableProgrammaticLink(0) { accessibilityStatementSubject.onNext(Unit) }) {
      programmableLinkErrorSubject.onNext(Unit)
    }
    findViewById<TextView>(R.id.login_fine_print).text = accessibilityStatement
    findViewById<TextView>(R.id.login_fine_print).enableLinks(false)
    findViewById<TextView>(R.id.login_fine_print_location_and_age).enableLinks(false)
    findViewById<TextView>(R.id.login_fine_print_tos).enableLinks(false)

    findViewById<Button>(R.id.login_next_button)
      .throttledClick
      .map {
        // The text is read at click time, so it includes any separators the formatting watcher
        // inserted.
        findViewById<EditText>(R.id.login_phone_number).text.toString()
      }
      .subscribe {
        authCodeRequestSubject.onNext(it)
      }

    findViewById<EditText>(R.id.login_phone_number).addTextChangedListener(PhoneNumberFormattingTextWatcher())
  }

  override fun setSubmitEnabled(isEnabled: Boolean) {
    findViewById<Button>(R.id.login_next_button).isEnabled = isEnabled
  }

  override fun hideKeyboard() {
    findViewById<EditText>(R.id.login_phone_number).hideSoftKeyboard()
  }

  override fun setPhoneNumberText(text: String) {
    findViewById<EditText>(R.id.login_phone_number).setText(text)
  }

  override fun focusOnEditTextIfNotAccessibilityFocused() {
    // After a one-second delay, the field gets accessibility focus if the input method is active
    // for it; otherwise it just requests input focus.
    postDelayed({
      val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      findViewById<EditText>(R.id.login_phone_number)?.let {
        if (inputMethodManager.isActive(it)) {
          it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        } else it.requestFocus()
      }
    }, 1000)
  }
}
