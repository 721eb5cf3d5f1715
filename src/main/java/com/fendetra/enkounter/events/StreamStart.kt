/*
 * Defines the two forms of a stream-start event. Synced carries author, sequence and time, plus
 * patient and provider tokens and the stream type. Unsynced carries only the stream type. A Synced
 * event leaves the visit unchanged when processed, and sanitizing it makes its time relative to a
 * base.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object StreamStart {
    const val path = "payloadStreamStart"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadStreamStart: Payload,
    ) : SyncedEvent() {
        /**
         * Returns the given visit wrapped as is, so this event adds no state to the visit.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of(visit)
        }

        @Serializable
        data class Payload(
            val patientTok: String,
            val providerTok: String,
            val streamType: StreamType,
        )

        override fun sanitize(
            baseTime: Long,
            textGetter: (id: Int) -> String
        ): SyncedEvent {
            /**
             * Only the time changes. For example, eventTime 1500 with baseTime 1000 gives 500. The
             * tokens are kept and textGetter is not called.
             */
            return copy(
                eventTime = this.eventTime - baseTime,
            )
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadStreamStart: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }

        /**
         * Unlike the synced payload, this one holds no patient or provider tokens.
         */
        @Serializable
        data class Payload(
            val streamType: StreamType,
        )
    }

    enum class StreamType {
        AUDIO,
        VIDEO,
    }
}
