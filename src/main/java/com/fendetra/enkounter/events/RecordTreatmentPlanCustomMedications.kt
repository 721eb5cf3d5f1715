/*
 * Holds the payload and event shapes for recording a treatment plan's custom medications. A synced
 * event carries the author, sequence and time fields that an unsynced one lacks. Processing a
 * synced event hands back the visit unchanged. Its sanitize step returns a copy with a relative
 * event time and each medication text replaced by generated text of the same length.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.CustomMedication
import kotlinx.serialization.Serializable

object RecordTreatmentPlanCustomMedications {
    /**
     * Matches the name of the payload property in both event classes.
     */
    const val path = "payloadRecordTreatmentPlanCustomMedications"

    @Serializable
    data class Payload(
        val customMedications: List<CustomMedication>,
    )

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanCustomMedications: Payload,
    ) : SyncedEvent() {
        override fun process(visit: Visit, metadata: Metadata, ): KResult<Visit> {
            // Wraps the incoming visit as is, so no visit state changes.
            return KResult.of(visit)
        }

        /**
         * Example: eventTime 1500 with baseTime 1000 gives 500, and a medication "Aspirin" becomes
         * textGetter(7); copy keeps the other CustomMedication fields.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String,): SyncedEvent {
            return copy(
                eventTime = this.eventTime - baseTime,
                payloadRecordTreatmentPlanCustomMedications = payloadRecordTreatmentPlanCustomMedications.copy(
                    customMedications = payloadRecordTreatmentPlanCustomMedications.customMedications
                        .map { customMedication ->
                            customMedication.copy(
                                medication = textGetter(customMedication.medication.length)
                            )
                        }
                )
            )
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordTreatmentPlanCustomMedications: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata, ): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
