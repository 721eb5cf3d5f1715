/*
 * Reports whether any event in the list ends the CLINICIAN_INVOLVEMENT phase, comparing the phase
 * name case-insensitively; an empty list gives false.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.EndPhasePayload

import io.reactivex.functions.Function

internal object PageModelServiceHasClinicianInvolvementEnd : Function<List<EncounterEvent>, Boolean> {
  override fun apply(events: List<EncounterEvent>) = events.lastOrNull {
    val payload = it.payload
    payload is EndPhasePayload && payload.phase.equals("CLINICIAN_INVOLVEMENT", ignoreCase = true)
  } != null
}
