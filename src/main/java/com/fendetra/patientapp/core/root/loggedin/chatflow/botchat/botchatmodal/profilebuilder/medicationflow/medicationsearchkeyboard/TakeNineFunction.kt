/*
 * Limits a list to its first nine strings, so shorter lists, including empty ones, keep all their
 * items.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Function

internal object TakeNineFunction : Function<List<String>, List<String>> {
  override fun apply(list: List<String>): List<String> {
    return list.take(9)
  }
}
