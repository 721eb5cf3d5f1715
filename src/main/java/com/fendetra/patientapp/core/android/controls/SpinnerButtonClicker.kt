/*
 * Turns each touch event it receives into performClick on the button, running its click listener
 * as a normal click would.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.MotionEvent

import io.reactivex.functions.Consumer

class SpinnerButtonClicker(private val button: SpinnerButton) : Consumer<MotionEvent> {
    override fun accept(t: MotionEvent) {
        button.performClick()
    }
}
