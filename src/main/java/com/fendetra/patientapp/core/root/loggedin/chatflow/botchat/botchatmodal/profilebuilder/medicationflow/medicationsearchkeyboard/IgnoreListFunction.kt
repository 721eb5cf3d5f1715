/*
 * Maps any list of strings to Unit, dropping its contents, so the stream only signals that a list
 * arrived.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Function

internal object IgnoreListFunction : Function<List<String>, Unit> {
  override fun apply(list: List<String>) {
  }
}
