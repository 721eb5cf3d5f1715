/*
 * Lets a pair through only when its second element is true; a non-Boolean second element makes the
 * cast throw.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Predicate

import kotlin.Pair

object PairSecondPredicate : Predicate<Pair<*, *>> {
    override fun test(t: Pair<*, *>): Boolean = t.second as Boolean
}
