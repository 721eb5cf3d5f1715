/*
 * Defines the two serialized forms of a secondary-diagnosis event. The synced form carries author,
 * sequence and time along with condition responses. The unsynced form carries only diagnosis
 * links. The path constant equals the name of the payload property in both classes.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.ConditionResponse
import com.fendetra.enkounter.shared.Link
import kotlinx.serialization.Serializable

object RecordSecondaryDiagnosis {

    const val path = "payloadRecordSecondaryDiagnosis"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordSecondaryDiagnosis: Payload,
    ): SyncedEvent() {
        /**
         * Wraps the visit unchanged with KResult.of, so this event never alters visit state.
         */
        override fun process(visit: Visit, metadata: Metadata) = KResult.of(visit)

        @Serializable
        data class Payload(
            val secondaryConditions: List<ConditionResponse> = emptyList(),
        )

        /**
         * Shifts eventTime to be relative to baseTime, so 1500 with a base of 1000 becomes 500.
         * Other fields are copied as they are, and textGetter is ignored.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            return copy(eventTime = eventTime - baseTime)
        }
    }

    @Serializable
    data class RecordSecondaryDiagnosis(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordSecondaryDiagnosis: Payload,
    ): UnsyncedEvent {
        @Serializable
        data class Payload(
            val diagnosisLinks: List<Link>,
        )

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
