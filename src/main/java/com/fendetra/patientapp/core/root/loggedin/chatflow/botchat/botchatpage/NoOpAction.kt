/*
 * An Action that does nothing, for callbacks where no work is needed.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import io.reactivex.functions.Action

object NoOpAction : Action {
  override fun run() {
    // NoOp
  }
}
