/*
 * Payload carrying two non-null strings, session and patientTok.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

data class SessionStartPayload(
    val session: String,
    val patientTok: String,
) : EncounterEventPayload
