/*
 * Caps a suggestion list at nine entries; shorter lists, including empty ones, keep all their
 * entries in the same order.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Function

object TakeFirstNine : Function<List<String>, List<String>> {
    override fun apply(t: List<String>): List<String> = t.take(9)
}
