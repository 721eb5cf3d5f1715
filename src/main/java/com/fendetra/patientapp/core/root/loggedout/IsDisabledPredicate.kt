/*
 * Passes only false values, the inverse of IsEnabledPredicate.
 */
package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.functions.Predicate

object IsDisabledPredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = !t
}
