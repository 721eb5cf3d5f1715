/*
 * Maps a string to whether it has any characters; unlike MinLengthPredicate, it does not trim, so
 * whitespace alone counts.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import io.reactivex.functions.Function

object NonEmptyStringMapper : Function<String, Boolean> {
  override fun apply(s: String): Boolean {
    return s.isNotEmpty()
  }
}
