package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.Response

private class FetchIncrementalFunction(
    private val impl: EncounterServiceImpl
): Function<EncounterServiceImpl.EncounterState, Observable<Response<Encounter>>> {
    override fun apply(state: EncounterServiceImpl.EncounterState): Observable<Response<Encounter>> {
        // Delegates to the service, fetching incrementally against the encounter held in the
        // current state.
        return impl.fetchIncremental(state.encounter)
    }
}
