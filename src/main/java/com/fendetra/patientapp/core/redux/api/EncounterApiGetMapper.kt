/*
 * Chooses where a first page goes. A response with a nextToken goes to fetchIncremental, and one
 * whose nextToken is null goes to updateFromGet.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import io.reactivex.Completable

class EncounterApiGetMapper constructor(
  private val api: EncounterApi,
) : (Encounter) -> Completable {
  override fun invoke(response: Encounter) =
    response.nextToken?.let { api.lazyEncounterService.value.fetchIncremental(response) }
        ?: api.lazyEncounterService.value.updateFromGet(response)
}
