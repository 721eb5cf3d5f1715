package com.fendetra.patientapp.core.android.controls

import android.os.Build
import android.view.ViewTreeObserver

class SpinnerButtonPopupOffsetUpdater(private val button: SpinnerButton) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // the direction of the offset depends on the expected popup position and is flipped up to API 23
        when (button.expectedPopupPosition) {
            // Position 1 gives +1 and position 2 gives -1. Other positions return early, leaving
            // the offset unchanged.
            1 -> 1
            2 -> -1
            else -> return
        }.times(
                button.height + button.additionalVerticalOffset
        ).times(
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) 1 else -1
        ).also {
            // For example, position 2 with height 48 and extra 8 gives -56 on API 24 and above,
            // and 56 on API 23 and below.
            button.popupWindow.verticalOffset = it
        }
    }

}
