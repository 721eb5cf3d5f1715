/*
 * Maps a Boolean to its negation, for use as an Rx map step.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Function

object NegationFunction : Function<Boolean, Any?> {
    override fun apply(flag: Boolean): Any? = !flag
}
