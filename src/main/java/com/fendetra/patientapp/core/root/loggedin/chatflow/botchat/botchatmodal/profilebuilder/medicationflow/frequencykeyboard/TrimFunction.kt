/*
 * Rx mapper that strips leading and trailing whitespace, so " daily " becomes "daily".
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Function

object TrimFunction : Function<String, String> {
    override fun apply(frequency: String): String = frequency.trim()
}
