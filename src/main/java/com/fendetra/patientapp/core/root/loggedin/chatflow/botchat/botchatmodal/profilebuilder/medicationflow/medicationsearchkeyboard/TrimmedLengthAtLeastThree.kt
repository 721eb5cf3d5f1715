/*
 * Passes strings whose trimmed length is at least three; for example "  ab " trims to "ab" and
 * fails, while "abc" passes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Predicate

internal object TrimmedLengthAtLeastThree : Predicate<String> {
  override fun test(string: String): Boolean {
    return string.trim().length >= 3
  }
}
