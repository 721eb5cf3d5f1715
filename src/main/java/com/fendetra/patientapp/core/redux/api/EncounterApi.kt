/*
 * Starts network calls for encounters. Each public method wraps a call object in a NetworkCall
 * marked as an encounter call. That call object then fetches or posts through target and passes
 * the result back through the Api success or complete helpers. Fetched pages reach
 * EncounterService through fetchIncremental or updateFromGet, and a completed post leads to
 * EncounterService.poll.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.RestRequestService

/**
 * lazyEncounterService is read by the call, mapper and poll classes. Each of them gets the service
 * only when a response arrives.
 */
class EncounterApi constructor(
  val target: EncounterApiTarget,
  val lazyEncounterService: Lazy<EncounterService>,
  lazyAuthService: Lazy<AuthService>,
  lazyRestRequestService: Lazy<RestRequestService>,
  logger: Logger,
) : Api(lazyAuthService, lazyRestRequestService, logger) {

  /**
   * Fetches the encounter from its first page; the response completes request [requestId].
   */
  fun get(requestId: Long, encounterId: String) {
    NetworkCall(isEncounterCall = true, actions = EncounterApiGetCall(this, encounterId, requestId))
  }

  /**
   * Fetches the pages after those [incompleteEncounter] holds.
   */
  fun getNextPage(requestId: Long, incompleteEncounter: Encounter) {
    NetworkCall(isEncounterCall = true, actions = EncounterApiGetNextPageCall(incompleteEncounter, this, requestId))
  }

  /**
   * Posts the buffered events after event [next].
   */
  fun post(requestId: Long, encounterId: String, eventBuffer: EventBuffer, next: Int) {
    NetworkCall(isEncounterCall = true, actions = EncounterApiPostCall(next, eventBuffer, this, encounterId, requestId))
  }
}
