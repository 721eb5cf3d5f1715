/*
 * Projects an encounter state onto the list of events held in its event buffer, for use as an Rx
 * mapping function.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import io.reactivex.functions.Function

object EventBufferEventsSelector: Function<EncounterServiceImpl.EncounterState, List<EncounterEvent>> {
    override fun apply(state: EncounterServiceImpl.EncounterState): List<EncounterEvent> {
        return state.eventBuffer.events
    }
}
