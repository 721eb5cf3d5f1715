/*
 * Payload pairing a patientTok string with a StreamType value, both required.
 */
package com.fendetra.patientapp.core.network.model.encounter.payloads

import com.fendetra.patientapp.core.network.model.encounter.StreamType

data class StreamStartPayload(
    val patientTok: String,
    val streamType: StreamType,
) : EncounterEventPayload
