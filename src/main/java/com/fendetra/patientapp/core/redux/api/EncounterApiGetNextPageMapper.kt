/*
 * Places the held events before the new page's events and keeps the new page's other fields, so 50
 * held plus 20 new gives 70. The result is then stored like a first page, chosen by the new page's
 * nextToken.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import io.reactivex.Completable

class EncounterApiGetNextPageMapper constructor(
  private val api: EncounterApi,
  private val incompleteEncounter: Encounter
) : (Encounter) -> Completable {
  override fun invoke(newEvents: Encounter) =
    newEvents.copy(eventStream = incompleteEncounter.eventStream + newEvents.eventStream)
      .let { combinedEvents ->
        newEvents.nextToken
          ?.let { api.lazyEncounterService.value.fetchIncremental(combinedEvents) }
          ?: api.lazyEncounterService.value.updateFromGet(combinedEvents)
      }
}
