/*
 * Pushes false into popupOpenSubject whenever the popup window is dismissed, however the dismissal
 * happened.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.PopupWindow

class SpinnerButtonDismissListener(private val button: SpinnerButton) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        button.popupOpenSubject.onNext(false)
    }
}
