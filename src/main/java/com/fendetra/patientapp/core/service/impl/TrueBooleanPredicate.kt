/*
 * Passes a Boolean through as the test result, so only true values pass.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Predicate

object TrueBooleanPredicate: Predicate<Boolean> {
    override fun test(value: Boolean): Boolean {
        return value
    }
}
