/*
 * Maps a frequency string to true when it is empty or whitespace-only, for use as an Rx mapper.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Function

object BlankCheckFunction : Function<String, Boolean> {
    override fun apply(frequency: String): Boolean = frequency.isBlank()
}
