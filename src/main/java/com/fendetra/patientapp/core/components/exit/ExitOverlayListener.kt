package com.fendetra.patientapp.core.components.exit

/**
 * Receives exit overlay visibility changes and RIB attach/detach events.
 */
interface ExitOverlayListener {
  /**
   * Implementations may ignore these calls, as EmptyExitOverlayService does.
   */
  fun setVisibility(visible: Boolean)
  fun ribAttached()
  fun ribDetached()
}
