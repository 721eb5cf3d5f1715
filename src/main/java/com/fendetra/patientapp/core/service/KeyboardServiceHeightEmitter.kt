/*
 * Layout listener that reads the keyboard service's current diff on each global layout. It pushes
 * the value into the height subject only when it exceeds minRecognizedKeyboardHeight, so smaller
 * diffs are dropped.
 */
package com.fendetra.patientapp.core.service

import android.view.ViewTreeObserver
import io.reactivex.subjects.BehaviorSubject

internal class KeyboardServiceHeightEmitter(
    private val service: KeyboardService,
    private val heightSubject: BehaviorSubject<Int>)
  : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    val height = service.diff
    if (height > service.minRecognizedKeyboardHeight) {
      heightSubject.onNext(height)
    }
  }
}
