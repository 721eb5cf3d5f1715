/*
 * Passes a focus transition only when focus goes from true to false: the previous value must be
 * present and true, and the current value false. A first emission, which has no previous value,
 * never passes.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Predicate

object FormFieldV2ActivationPredicate : Predicate<CurrentAndPreviousPair<Boolean>> {
    override fun test(pair: CurrentAndPreviousPair<Boolean>): Boolean {
        // focus lost and we've had focus before
        return !pair.currentValue && pair.previousValue.isPresent && pair.previousValue.get()
    }
}
