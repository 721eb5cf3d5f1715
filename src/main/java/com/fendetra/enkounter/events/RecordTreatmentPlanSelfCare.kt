/*
 * Defines the synced and unsynced forms of an event that records a self-care treatment plan as a
 * list of strings, both carrying the same Payload. Processing the synced form leaves the visit
 * unchanged, and sanitizing it yields a copy with a relative event time and replaced plan text.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object RecordTreatmentPlanSelfCare {
    /**
     * Matches the name of the payload property in both event classes.
     */
    const val path = "payloadRecordTreatmentPlanSelfCare"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanSelfCare: Payload,
    ) : SyncedEvent() {
        /**
         * Returns the visit passed in, wrapped by KResult.of, so this event changes no visit
         * state.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of(visit)
        }

        // Makes the event time relative to baseTime and replaces each self-care entry
        // with text produced from that entry's length.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // Example: entries of lengths 5 and 12 become textGetter(5) and textGetter(12),
            // keeping the list's order and size.
            val newPayload = payloadRecordTreatmentPlanSelfCare.copy(
                selfCarePlan = payloadRecordTreatmentPlanSelfCare.selfCarePlan.map { textGetter(it.length) }
            )
            // copy keeps every other field as is; for example, eventTime 1500 with baseTime 1000
            // gives 500.
            return copy(
                eventTime = eventTime - baseTime,
                payloadRecordTreatmentPlanSelfCare = newPayload
            )
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanSelfCare: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }

    @Serializable
    data class Payload(
        val selfCarePlan: List<String>
    )
}
