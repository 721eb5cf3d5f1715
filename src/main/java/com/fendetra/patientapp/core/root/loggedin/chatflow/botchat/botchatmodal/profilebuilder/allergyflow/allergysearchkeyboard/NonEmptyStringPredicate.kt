/*
 * Maps a string to true when it has any character, whitespace included, and to false otherwise.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Function

object NonEmptyStringPredicate : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
