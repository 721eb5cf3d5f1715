/*
 * Drops the content of each string emission and yields Unit, turning text events into bare
 * signals.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Function

object StringIgnoringMapper : Function<String, Any> {
  override fun apply(item: String): Any {
    return Unit
  }
}
