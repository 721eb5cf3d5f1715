/*
 * Maps each encounter state to the Completable that impl.fetchIncremental returns for that state's
 * encounter, so an Rx chain can switch to that fetch.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.Completable
import io.reactivex.functions.Function

private class FetchIncrementalFunction(
    private val impl: EncounterServiceImpl
): Function<EncounterServiceImpl.EncounterState, Completable> {
    override fun apply(state: EncounterServiceImpl.EncounterState): Completable {
        return impl.fetchIncremental(state.encounter)
    }
}
