/*
 * Accepts a search keyword only when at least three characters remain after trimming. For example,
 * "  ab " trims to "ab" and is rejected.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Predicate

object NonBlankMinLength : Predicate<String> {
    /** Number of minimum search characters */
    const val NUM_CHARACTERS = 3

    override fun test(keyword: String): Boolean = keyword.trim().length >= NUM_CHARACTERS
}
