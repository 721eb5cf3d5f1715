/*
 * Android layout that acts as the frequency keyboard's presenter. It exposes the input text,
 * button clicks and the GO editor action as Rx streams. It also provides setters that the
 * interactor's consumers call to toggle buttons, clear the input and set the summary strip.
 * Setters look up each view by id on every call instead of caching it in a field. Streams are
 * built lazily on first read, so they should be read only after the layout's children are
 * inflated, and each stream is created once per view instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.util.onEditorActionsOfType
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class FrequencyKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0),
    FrequencyKeyboardInteractor.FrequencyKeyboardPresenter {

    /**
     * Held as a separate Lazy object that textChanges delegates to, so the text stream is built on
     * its first read.
     */
    private val textChangesDelegate = lazy { findViewById<EditTextWithFont>(R.id.frequency_input).textValue(false) }
    override val textChanges: Observable<String> by textChangesDelegate
    override val backButtonClicked: Observable<Unit> by lazy { findViewById<ImageView>(R.id.back_button).clicks() }
    override val skipButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.skip_button).clicks() }
    override val sendButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.send_button).clicks() }
    override val clearButtonClicked: Observable<Unit> by lazy { findViewById<ImageView>(R.id.clear_button).clicks() }
    /**
     * Emits only for IME_ACTION_GO editor actions, not for other editor actions on this field.
     */
    override val sendKeyPressed: Observable<Unit> by lazy { findViewById<EditTextWithFont>(R.id.frequency_input).onEditorActionsOfType(
        EditorInfo.IME_ACTION_GO) }

    override fun autoFocus() {
        findViewById<EditTextWithFont>(R.id.frequency_input).requestFocusAndShowSoftKeyboard()
    }

    override fun clearDosage() {
        // Empties the frequency input field itself.
        findViewById<EditTextWithFont>(R.id.frequency_input).setText("")
    }

    override fun setClearButtonVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.clear_button).setVisible(visible)
    }

    override fun setSkipButtonVisible(visible: Boolean) {
        findViewById<Button>(R.id.skip_button).setVisible(visible)
    }

    override fun setSendButtonVisible(visible: Boolean) {
        findViewById<Button>(R.id.send_button).setVisible(visible)
    }

    override fun setItemStripText(text: String) {
        findViewById<TextView>(R.id.item_strip_text).text = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Sent on each attach so accessibility services move focus to the title when the keyboard
        // appears.
        findViewById<TextView>(R.id.title).sendAccessibilityFocusedEvent()
    }
}
