package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Function

/**
 * Stateless, so one shared object serves every caller; it applies ClearEventBufferMapper to the
 * optional state through flatMap.
 */
object ClearEventBufferFunction: Function<Optional<out EncounterServiceImpl.EncounterState>, Optional<out EncounterServiceImpl.EncounterState>> {
    override fun apply(state: Optional<out EncounterServiceImpl.EncounterState>): Optional<out EncounterServiceImpl.EncounterState> {
        return state.flatMap(ClearEventBufferMapper)
    }
}
