/*
 * Reports whether an event stream holds any event whose payload is a patient-cancelled payload; an
 * empty list gives false, and the scan stops at the first match.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientCancelledEncounterEventPayload
import io.reactivex.functions.Function

object PatientCancelledEventPredicate: Function<List<EncounterEvent>, Boolean> {
    override fun apply(eventStream: List<EncounterEvent>): Boolean {
        return eventStream.any { it.payload is PatientCancelledEncounterEventPayload }
    }
}
