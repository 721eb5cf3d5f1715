/*
 * Passes only true values, so a filter keeps enabled emissions.
 */
package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.functions.Predicate

object IsEnabledPredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
