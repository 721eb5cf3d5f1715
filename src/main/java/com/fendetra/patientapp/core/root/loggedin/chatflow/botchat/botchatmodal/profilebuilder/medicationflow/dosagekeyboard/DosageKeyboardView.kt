/*
 * Implements the presenter contract on a ConstraintLayout and looks up its child widgets by id on
 * each call. The output streams are lazy RxBinding observables over the input field and the
 * buttons. Each one is built on first access and reused after that, so the interactor's repeated
 * reads of textChanges get the same instance. The input methods write straight to the matching
 * widgets. Each time the view attaches to a window, it announces the title for accessibility.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class DosageKeyboardView : ConstraintLayout, DosageKeyboardInteractor.DosageKeyboardPresenter {

  /**
   * Only this two-argument constructor exists, and layout inflation uses it; code that creates the
   * view directly must pass an AttributeSet or null.
   */
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

  override val textChanges: Observable<String> by lazy {
    findViewById<EditTextWithFont>(R.id.dosage_input).textValue(false)
  }

  override val backButtonClicked: Observable<Unit> by lazy { findViewById<View>(R.id.back_button).clicks() }
  override val clearButtonClicked: Observable<Unit> by lazy { findViewById<ImageView>(R.id.clear_button).clicks() }
  override val doneButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.next_button).clicks() }

  /**
   * Keeps only send actions from the keyboard. share lets several subscribers use one
   * editor-action listener instead of each subscriber attaching its own.
   */
  override val sendKeyPressed: Observable<Unit> by lazy {
    findViewById<EditTextWithFont>(R.id.dosage_input).editorActions()
      .filter { it == EditorInfo.IME_ACTION_SEND }
      .map { Unit }
      .share()
  }

  override fun setClearButtonVisible(visible: Boolean) {
    findViewById<ImageView>(R.id.clear_button).setVisible(visible)
  }

  override fun setSendButtonEnabled(enabled: Boolean) {
    findViewById<Button>(R.id.next_button).setEnabled(enabled)
  }

  override fun clearDosage() {
    findViewById<EditTextWithFont>(R.id.dosage_input).setText("")
  }

  override fun setItemStripText(text: String) {
    findViewById<TextView>(R.id.item_strip_text).text = text
  }

  override fun autoFocus() {
    findViewById<EditTextWithFont>(R.id.dosage_input).requestFocusAndShowSoftKeyboard()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs on every attach, so the title gets focus for accessibility each time the screen is
    // shown again.
    findViewById<TextView>(R.id.title).sendAccessibilityFocusedEvent()
  }

}
