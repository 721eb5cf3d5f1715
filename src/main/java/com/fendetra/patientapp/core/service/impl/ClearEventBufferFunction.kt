package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.EventBuffer
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Function

/**
 * Stateless, so one shared object serves every caller; it empties the event buffer of the
 * optional state through flatMap, which also resets the sending flag.
 */
object ClearEventBufferFunction: Function<Optional<out EncounterServiceImpl.EncounterState>, Optional<out EncounterServiceImpl.EncounterState>> {
    override fun apply(state: Optional<out EncounterServiceImpl.EncounterState>): Optional<out EncounterServiceImpl.EncounterState> {
        return state.flatMap { it.copy(eventBuffer = EventBuffer()).asOptional() }
    }
}
