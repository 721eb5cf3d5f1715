/*
 * Requests the next page of an encounter that is already partly loaded. The new page and the pages
 * already held go on to EncounterApiGetNextPageMapper.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.service.NetworkCall

class EncounterApiGetNextPageCall constructor(
  private val incompleteEncounter: Encounter,
  private val api: EncounterApi,
  private val requestId: Long
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    // If nextToken is null, metadata.next must be set, or the !! throws before any request is
    // sent. For example, with metadata.next 41 the request starts at 42.
    val encounterId = incompleteEncounter.metadata.id
    // Without a continuation token, continue right after the page given in the metadata
    val next = incompleteEncounter.nextToken
      ?: (incompleteEncounter.metadata.next!! + 1)

    api.target.get(encounterId = encounterId, startEventSequence = next, tag = "Fetching encounter page")
      .subscribe(
        api.success(EncounterApiGetNextPageMapper(api, incompleteEncounter), requestId, call),
        api.error(call, requestId)
      )
  }
}
