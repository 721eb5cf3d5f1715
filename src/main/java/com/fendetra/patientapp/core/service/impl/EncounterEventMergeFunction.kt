/*
 * Builds a new encounter state from the given encounter, carrying over the previous state's event
 * buffer but pruning its events against that encounter's event stream.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

private class EncounterEventMergeFunction(private val encounter: Encounter): Function<Optional<out EncounterServiceImpl.EncounterState>, Optional<out EncounterServiceImpl.EncounterState>> {

    //keeps only the buffered events that have a clientEventId not yet present in the encounter's eventStream
    override fun apply(state: Optional<out EncounterServiceImpl.EncounterState>): Optional<out EncounterServiceImpl.EncounterState> {

        val clientEventIds = encounter.eventStream.mapNotNull { it.clientEventId }
        // An absent state yields a default EventBuffer, so the result is always present and always
        // holds the new encounter.
        val existingEventBuffer = state.orNull()?.eventBuffer ?: EventBuffer()
        // Events without a clientEventId are dropped too; for example, buffered ids [a, null, b]
        // against stream ids [a] leave only b, while the buffer's other fields are kept by copy.
        val mergedEventBuffer: List<EncounterEvent> = existingEventBuffer.events
            .filter { it.clientEventId != null }
            .filter { it.clientEventId !in clientEventIds }
        val newState = EncounterServiceImpl.EncounterState(
            encounter = encounter,
            eventBuffer = existingEventBuffer.copy(events = mergedEventBuffer)
        )
        return newState.asOptional()
    }
}
