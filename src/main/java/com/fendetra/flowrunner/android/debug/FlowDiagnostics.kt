package com.fendetra.flowrunner.android.debug

import com.fendetra.flowrunner.mobile.AsyncFlowController

/**
 * Exposes the currently active controller so its internals can be inspected for debugging.
 */
object FlowDiagnostics {

  /**
   * Java code reads this as a static field with no getter; it keeps the controller until set back
   * to null.
   */
  @JvmField
  var activeController: AsyncFlowController? = null

}
