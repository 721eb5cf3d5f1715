/*
 * Models a treatment-plan advisory event in two serializable forms, an unsynced one and a synced
 * one, and each carries a Payload holding the advisory text. The synced form can be sanitized into
 * a copy with shifted time and replaced text, and processing it returns the visit unchanged.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object RecordTreatmentPlanAdvisory {

    /**
     * Same string as the name of the payload property in both event classes.
     */
    const val path = "payloadRecordTreatmentPlanAdvisory"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanAdvisory: Payload
    ) : UnsyncedEvent {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }

    }

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanAdvisory: Payload
    ) : SyncedEvent() {
        // Makes the event time relative to baseTime and swaps the advisory text for text of the same length
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // With eventTime 5000 and baseTime 3000, the copy gets 2000.
            val eventTime = eventTime - baseTime
            val payloadRecordTreatmentPlanAdvisory = payloadRecordTreatmentPlanAdvisory
                .copy(advisoryText = textGetter(payloadRecordTreatmentPlanAdvisory.advisoryText.length))
            return copy(eventTime = eventTime, payloadRecordTreatmentPlanAdvisory = payloadRecordTreatmentPlanAdvisory)
        }

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            // The advisory changes nothing in the visit, so the visit is wrapped as it is.
            return KResult.of(visit)
        }
    }

    @Serializable
    data class Payload(
        val advisoryText: String
    )

}
