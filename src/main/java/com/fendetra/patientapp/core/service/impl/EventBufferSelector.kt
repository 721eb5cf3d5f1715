/*
 * Projects an encounter state onto its whole EventBuffer rather than only the events list, as an
 * Rx mapping function.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import io.reactivex.functions.Function

object EventBufferSelector: Function<EncounterServiceImpl.EncounterState, EventBuffer> {
    override fun apply(state: EncounterServiceImpl.EncounterState): EventBuffer {
        return state.eventBuffer
    }
}
