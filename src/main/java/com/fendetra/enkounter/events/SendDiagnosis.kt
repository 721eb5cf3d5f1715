/*
 * Defines the send-diagnosis event in two serializable forms: an unsynced one carrying an empty
 * payload, and a synced one adding author, sequence, time and the diagnoses. Processing the synced
 * form leaves the visit unchanged, and sanitizing it only rebases the event time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.ConditionResponse
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object SendDiagnosis {
    /**
     * Matches the payload property name used in both variants.
     */
    const val path: String = "payloadSendDiagnosis"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadSendDiagnosis: EmptyPayload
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
        val payloadSendDiagnosis: Payload
    ) : SyncedEvent() {

        /**
         * Wraps the visit as received; the diagnoses do not alter it.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of(visit)
        }

        /**
         * Rebases time only, e.g. eventTime 1500 with baseTime 1000 gives 500; textGetter is not
         * used and the payload is kept as is.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            return copy(eventTime = eventTime - baseTime)
        }

        @Serializable
        data class Payload(
            val primaryDiagnosis: ConditionResponse,
            val secondaryDiagnoses: List<ConditionResponse>
        )
    }
}
