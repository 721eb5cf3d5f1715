/*
 * Asks the encounter API for the page after the given incomplete encounter, tagged with the
 * request id from creationInfo. It returns that request's observer as a Completable, so callers
 * learn only of completion or error.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.service.ObserverCreationInfo
import io.reactivex.Completable
import io.reactivex.functions.Function

internal class EncounterNextPageCompletable(
    private val impl: EncounterServiceImpl,
    private val incompleteEncounter: Encounter
) : Function<ObserverCreationInfo, Completable> {
  override fun apply(creationInfo: ObserverCreationInfo): Completable {
    val (rrid, obs) = creationInfo
    impl.encounterApi.getNextPage(rrid, incompleteEncounter)
    return obs.ignoreElement()
  }
}
