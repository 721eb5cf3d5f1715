package com.fendetra.patientapp.core.components.exit

import io.reactivex.Observable

/**
 * Exposes whether the exit overlay is visible.
 */
interface ExitOverlayService {
  /**
   * Emits overlay visibility; the interactor observes it on the main thread.
   */
  fun isVisible(): Observable<Boolean>
}
