package com.fendetra.patientapp.core.util

import android.view.View

/**
 * Focuses [view] and shows the keyboard for it.
 */
class ViewFocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
        view.showKeyboard()
    }
}
