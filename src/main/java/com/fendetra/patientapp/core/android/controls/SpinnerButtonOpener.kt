/*
 * Opens the spinner: it hides the soft keyboard first, shows the popup window, then reports it
 * open through popupOpenSubject.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.hideSoftKeyboard

import io.reactivex.functions.Consumer

class SpinnerButtonOpener(private val button: SpinnerButton) : Consumer<Unit> {
    override fun accept(t: Unit) {
        button.hideSoftKeyboard()
        button.popupWindow.show()
        // Emitted after show; SpinnerButtonDismissListener later emits the matching false.
        button.popupOpenSubject.onNext(true)
    }
}
