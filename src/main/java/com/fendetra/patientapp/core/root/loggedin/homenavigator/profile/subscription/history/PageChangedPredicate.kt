/*
 * Used as a filter on a Boolean stream: only true values pass, and false ones are dropped.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Predicate

object PageChangedPredicate : Predicate<Boolean> {
    override fun test(b: Boolean): Boolean {
        return b
    }
}
