/*
 * Models one event in an encounter, made either directly or through Builder. Builder starts from a
 * payload, lets callers set the other fields in any order, and then build() copies them into the
 * private constructor.
 */
package com.fendetra.patientapp.core.network.model.encounter

import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import org.joda.time.DateTime

data class EncounterEvent(
    val eventSequence: Int, val authorId: String? = null, val eventTime: DateTime? = null,
    val clientEventId: String?, val payload: EncounterEventPayload
) {

    /**
     * Lets build() create the event from the Builder's current values without repeating the field
     * list.
     */
    private constructor(builder: Builder) : this(
        eventSequence = builder.eventSequence,
        authorId = builder.authorId,
        eventTime = builder.eventTime,
        clientEventId = builder.clientEventId,
        payload = builder.payload
    )

    class Builder(payload: EncounterEventPayload) {
        // Stays -1 if the caller never sets it before build(), since this is the only default.
        var eventSequence: Int = -1
        var authorId: String? = null
        var eventTime: DateTime? = null
        var clientEventId: String? = null
        var payload: EncounterEventPayload = payload

        fun build(): EncounterEvent = EncounterEvent(this)
    }
}
