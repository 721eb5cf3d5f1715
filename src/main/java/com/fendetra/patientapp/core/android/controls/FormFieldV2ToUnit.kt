/*
 * Discards the current/previous focus pair and yields Unit, since the block body declares no
 * return type and returns nothing.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.observables.CurrentAndPreviousPair

import io.reactivex.functions.Function

object FormFieldV2ToUnit : Function<CurrentAndPreviousPair<Boolean>, Unit> {
    override fun apply(pair: CurrentAndPreviousPair<Boolean>) {
    }
}
