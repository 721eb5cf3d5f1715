/*
 * Lets through only dialog result pairs whose second element is true; a non-Boolean second element
 * throws ClassCastException.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import io.reactivex.functions.Predicate

internal object DrLettersControllerShouldOpenFilter : Predicate<Any> {
    override fun test(
        pair: Any
    ): Boolean = (pair as Pair<*, *>).let { (_, shouldOpen) ->
        return@let shouldOpen as Boolean
    }
}
