/*
 * Payload naming a phase as a free-form String rather than an enum.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class StartPhasePayload(
    val phase: String,
) : EncounterEventPayload
