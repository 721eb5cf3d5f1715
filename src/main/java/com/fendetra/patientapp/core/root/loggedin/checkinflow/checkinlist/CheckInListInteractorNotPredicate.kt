/*
 * Negates a Boolean, so a filter using it passes only false values.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Predicate

object CheckInListInteractorNotPredicate : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean {
        return !value
    }
}
