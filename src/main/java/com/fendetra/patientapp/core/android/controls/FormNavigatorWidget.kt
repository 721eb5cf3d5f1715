/*
 * Shows a bar with close, up and down buttons for moving between form fields while the soft
 * keyboard is open. Keyboard-hidden events from KeyboardService make the bar visible only while
 * the keyboard is shown, and close hides the keyboard. Up and down gather the focusable form
 * fields under the activity's content view in descendants() order, find the one holding focus, and
 * move focus one step back or forward.
 */
package com.fendetra.patientapp.core.android.controls

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.util.descendants
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FormNavigatorWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val NO_FOCUSABLES = -1

    /**
     * The context must be an Activity; any other context makes this cast, and so construction,
     * fail.
     */
    internal val keyboardService = KeyboardService(context as Activity)

    val closeButton: View
    val upButton: View
    val downButton: View

    init {
        val rootView = inflate(context, R.layout._986c_form_navigator_widget, this)

        closeButton = rootView.findViewById(R.id.close_button)
        upButton = rootView.findViewById(R.id.up_button)
        downButton = rootView.findViewById(R.id.down_button)

        // Visibility is set on the main thread because it changes a view.
        keyboardService.getKeyboardHidden()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onKeyboardHidden())

        closeButton.throttledClick.subscribe(onCloseClick())
        downButton.throttledClick.subscribe(onDownClick())
        upButton.throttledClick.subscribe(onUpClick())
    }

    private fun onKeyboardHidden() = Consumer<Any> {
        // The event itself is ignored; visibility is read again from the service each time.
        visibility = if (keyboardService.isKeyboardVisible()) View.VISIBLE else View.GONE
    }

    private fun onCloseClick() = Consumer<Any?> {
        keyboardService.hideSoftKeyboard()
    }

    /**
     * Moves the focus to the next focusable field if one exists.
     * Otherwise, keep the focus wherever it is.
     */
    private fun onDownClick() = Consumer<Any?> {
        val activity = context as Activity
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only the listed field types count as targets. DobFormV2 and FormFieldV2 must be
        // focusable and also have a focusable inner view (day text or input canvas), while
        // CheckboxGroup needs only its own flag.
        val focusables =
            root.descendants()
                .filter { it.isFocusable }
                .filter {
                    when (it) {
                        is DobFormV2 -> it.dayText.isFocusable
                        is FormFieldV2 -> it.inputCanvas.isFocusable
                        is CheckboxGroup -> true
                        else -> false
                    }
                }
        val index = findFocusedIndex(focusables)

        // Example: with three fields and focus at index 2, getOrNull(3) returns null, so focus
        // stays put. With no focused field, nothing moves.
        if (index != NO_FOCUSABLES) focusables.getOrNull(index + 1)?.requestFocus()
    }

    /**
     * Moves the focus to the previous focusable field if one exists.
     * Otherwise, keep the focus wherever it is.
     */
    private fun onUpClick() = Consumer<Any?> {
        val activity = context as Activity
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val focusables =
            root.descendants()
                .filter { it.isFocusable }
                .filter {
                    when (it) {
                        is DobFormV2 -> it.dayText.isFocusable
                        is FormFieldV2 -> it.inputCanvas.isFocusable
                        is CheckboxGroup -> true
                        else -> false
                    }
                }

        val index = findFocusedIndex(focusables)

        // At index 0, getOrNull(-1) returns null, so the first field keeps focus.
        if (index != NO_FOCUSABLES) focusables.getOrNull(index - 1)?.requestFocus()
    }

    /**
     * @return the index of the focused view in `views`, or -1 if no view is focused.
     */
    fun findFocusedIndex(views: List<View>): Int {
        // hasFocus is also true when a descendant holds focus. If several views match, the last
        // index wins.
        var index = NO_FOCUSABLES
        views.forEachIndexed { idx, view ->
            if (view.hasFocus()) index = idx
        }
        return index
    }
}
