/*
 * Discards a string and emits Unit, so text events can trigger consumers that need only a signal.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Function

object StringToUnit : Function<String, Unit> {
    override fun apply(t: String) = Unit
}
