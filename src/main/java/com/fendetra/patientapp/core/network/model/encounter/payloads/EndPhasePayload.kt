/*
 * Carries only the name of a phase, held as a plain string.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class EndPhasePayload(
    val phase: String,
) : EncounterEventPayload
