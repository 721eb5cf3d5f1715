/*
 * Pairs queued encounter events with a sending flag, and the defaults give an empty, idle buffer.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent

data class EventBuffer(
    val events: List<EncounterEvent> = emptyList(),
    val sending: Boolean = false
)
