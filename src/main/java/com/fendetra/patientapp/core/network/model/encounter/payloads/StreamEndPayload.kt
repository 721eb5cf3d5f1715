package com.fendetra.patientapp.core.network.model.encounter.payloads

/**
 * Payload holding just the session string, which cannot be null.
 */
data class StreamEndPayload(
    val session: String,
) : EncounterEventPayload
