/*
 * Reports the overlay as never visible, emitting false once and completing. It ignores every
 * listener callback.
 */
package com.fendetra.patientapp.core.components.exit

import io.reactivex.Observable

class EmptyExitOverlayService : ExitOverlayService, ExitOverlayListener {

  override fun isVisible(): Observable<Boolean> = Observable.just(false)

  override fun ribAttached() {
    // no-op
  }

  override fun ribDetached() {
    // no-op
  }

  override fun setVisibility(visible: Boolean) {
    // no-op
  }
}
