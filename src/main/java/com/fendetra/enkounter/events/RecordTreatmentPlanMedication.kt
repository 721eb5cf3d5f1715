/*
 * Defines the synced and unsynced forms of a treatment-plan medication event, both serializable.
 * The synced form carries a list of medications, but processing returns the visit unchanged and
 * sanitizing only shifts the event time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import com.fendetra.enkounter.shared.MedicationData
import kotlinx.serialization.Serializable

object RecordTreatmentPlanMedication {
    /**
     * Matches the name of the payload property that both forms declare.
     */
    const val path = "payloadRecordTreatmentPlanMedication"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanMedication: Payload,
    ): SyncedEvent() {
        /**
         * Wraps the visit unchanged in KResult, so the medications do not alter visit state.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of(visit)
        }

        /**
         * Makes eventTime relative to baseTime, so 1500 with base 1000 becomes 500; textGetter is
         * unused.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            return this.copy(
                eventTime = eventTime - baseTime
            )
        }

        @Serializable
        data class Payload(
            val medications: List<MedicationData>,
        )
    }

    /**
     * Carries an EmptyPayload instead of a medication list.
     */
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanMedication: EmptyPayload,
    ): UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
