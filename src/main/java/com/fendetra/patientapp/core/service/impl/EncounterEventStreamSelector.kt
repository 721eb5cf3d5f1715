/*
 * Projects an encounter state onto its encounter's event stream, for use as a mapping step in an
 * Rx chain.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import io.reactivex.functions.Function

object EncounterEventStreamSelector: Function<EncounterServiceImpl.EncounterState, List<EncounterEvent>> {
    override fun apply(state: EncounterServiceImpl.EncounterState): List<EncounterEvent> {
        return state.encounter.eventStream
    }
}
