/*
 * Passes a string that has at least one character, so whitespace-only text counts as non-empty,
 * unlike TrimmedLengthAtLeastThree.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import io.reactivex.functions.Function

internal object NonEmptyStringFunction : Function<String, Boolean> {
  override fun apply(string: String): Boolean {
    return string.isNotEmpty()
  }
}
