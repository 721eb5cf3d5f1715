/*
 * Negates the flag, giving true when not chatting with a human.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import io.reactivex.functions.Function

object NotChattingWithHumanFunction : Function<Boolean, Boolean> {

    override fun apply(isChattingWithHuman: Boolean) = !isChattingWithHuman
}
