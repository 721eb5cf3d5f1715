/*
 * State with a next-id counter starting at zero, results keyed by Long id, and two optional
 * deferred network calls.
 */
package com.fendetra.patientapp.core.redux.state

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.NetworkCall

data class RestRequestState(
    val nextUniqueId: Long = 0L,
    val results: Map<Long, RestRequestResponse> = mapOf(),
    val deferredAction: NetworkCall? = null,
    val deferredEncounterAction: NetworkCall? = null,
)
