/*
 * Pairs a list of encounter events with an optional expected sequence number.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent

data class PostEventsBody(
    val expectedSequenceNumber: Int?,
    val postEventRequests: List<EncounterEvent>,
)
