/*
 * Lets through only touch events whose action is ACTION_UP, so a touch counts once, on release
 * rather than on press.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.MotionEvent

import io.reactivex.functions.Predicate

object SpinnerButtonActionUpFilter : Predicate<MotionEvent> {
    override fun test(t: MotionEvent): Boolean {
        return t.action == MotionEvent.ACTION_UP
    }
}
