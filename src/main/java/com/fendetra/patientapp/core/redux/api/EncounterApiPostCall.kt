/*
 * Posts an encounter's buffered events together with the sequence number next, using the encounter
 * id and a log tag. Only eventBuffer.events goes into the body. Completion passes the request id
 * and an EncounterApiPostPoll to api.complete, and errors go to api.error with the call.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import com.fendetra.patientapp.core.redux.state.models.PostEventsBody
import com.fendetra.patientapp.core.service.NetworkCall

class EncounterApiPostCall constructor(
  private val next: Int,
  private val eventBuffer: EventBuffer,
  private val api: EncounterApi,
  private val id: String,
  private val requestId: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    // Sends next with the buffered events. A success starts a poll.
    api.target.postEvents(id, PostEventsBody(next, eventBuffer.events), "Posting events to encounter")
      .subscribe(
        api.complete(requestId, EncounterApiPostPoll(api)),
        api.error(call, requestId)
      )
  }
}
