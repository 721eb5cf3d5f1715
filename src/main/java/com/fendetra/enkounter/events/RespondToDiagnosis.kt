/*
 * Defines the RespondToDiagnosis event in a synced form, which carries author, sequence and time,
 * and an unsynced form, which carries only the encounter and payload version. Both forms wrap an
 * EmptyPayload, so the event type alone is the information. Applying the synced event returns the
 * visit as it is.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object RespondToDiagnosis {
    /**
     * This string equals the payload property name used in both classes.
     */
    const val path: String = "payloadRespondToDiagnosis"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRespondToDiagnosis: EmptyPayload,
    ) : SyncedEvent() {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            // No-op: the visit is returned unchanged.
            return KResult.of(visit)
        }

        override fun sanitize(baseTime: Long, textGetter: (questionId: Int) -> String): SyncedEvent {
            // Makes the time relative to baseTime, so an eventTime of 5000 with a baseTime of 2000
            // becomes 3000, and every other field is copied unchanged.
            return copy(eventTime = eventTime - baseTime)
        }

    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRespondToDiagnosis: EmptyPayload,
    ) : UnsyncedEvent {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }

    }
}
