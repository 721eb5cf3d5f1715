/*
 * Reports whether an event stream contains an event that ends the visit, meaning either a
 * provider-ends-visit payload or a control payload of type CLOSE_ENCOUNTER.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.ControlEventType
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import io.reactivex.functions.Function

private class ProviderEndsOrCloseEventPredicate(
    val impl: EncounterServiceImpl
): Function<List<EncounterEvent>, Boolean> {
    override fun apply(eventStream: List<EncounterEvent>): Boolean {
        return eventStream.any { event ->
            when {
                event.payload is ProviderEndsVisitPayload -> true
                // Other control event types fall through to false, so a stream holding only such
                // control events, or an empty stream, gives false.
                event.payload is ControlPayload && event.payload.controlEventType == ControlEventType.CLOSE_ENCOUNTER -> true
                else -> false
            }
        }
    }
}
