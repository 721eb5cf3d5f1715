/*
 * Maps any string to Unit, dropping its contents, so the stream only signals that a string
 * arrived.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Function

internal object IgnoreStringFunction : Function<String, Unit> {
  override fun apply(string: String) {
  }
}
