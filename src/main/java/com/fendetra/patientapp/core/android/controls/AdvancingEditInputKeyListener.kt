package com.fendetra.patientapp.core.android.controls

import android.view.KeyEvent
import android.view.View

/**
 *  Used by [AdvancingEditInput] to listen for the delete key pressed when the [input] EditText is empty. The effect
 *  of this is that focus moves to the previous focusable view (if there is one when the user presses delete).
 */
class AdvancingEditInputKeyListener(private val input: AdvancingEditInput) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down counts, so one delete press moves focus once, not again on key-up.
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            val inputText = input.text
            if (inputText?.isEmpty() == true && input.autoSelectsPrevious) {
                input.focusSearch(View.FOCUS_LEFT)?.requestFocus()
                // The key is consumed even when no view lies to the left, because the null-safe
                // call just skips focusing.
                return true
            }
            false
        } else {
            false
        }
    }
}
