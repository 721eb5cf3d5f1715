/*
 * A filter that lets only true values through, using each Boolean as its own test.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.functions.Predicate

object TruePredicate : Predicate<Boolean> {
    override fun test(boolean: Boolean): Boolean {
        return boolean
    }
}
