/*
 * Reports true when any encounter event carries a ProviderEndsVisitPayload or a payload that
 * ChatServiceImpl treats as an encounter finalization; an empty list gives false.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import io.reactivex.functions.Function

class EndsVisitPresenceFunction(private val impl: ChatServiceImpl) : Function<List<EncounterEvent>, Boolean> {
    override fun apply(events: List<EncounterEvent>) =
        events.any { it.payload is ProviderEndsVisitPayload || with(impl) { it.payload.isEncounterFinalization } }
}
