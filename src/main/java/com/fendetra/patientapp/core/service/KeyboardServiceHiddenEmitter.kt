/*
 * On every global layout, publishes whether the keyboard counts as hidden. The value is true when
 * the service's diff is zero or negative, and false otherwise.
 */
package com.fendetra.patientapp.core.service

import android.view.ViewTreeObserver
import io.reactivex.subjects.BehaviorSubject

internal class KeyboardServiceHiddenEmitter(
    private val hiddenSubject: BehaviorSubject<Boolean>,
    private val service: KeyboardService) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        hiddenSubject.onNext(service.diff <= 0)
    }
}
