/*
 * Discards a list's contents and emits Unit, so a list-valued stream can act as a plain signal.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Function

object ListToUnitMapper : Function<List<Any>, Any> {
  override fun apply(list: List<Any>): Any {
    return Unit
  }
}
