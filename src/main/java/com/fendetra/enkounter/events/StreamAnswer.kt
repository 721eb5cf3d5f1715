/*
 * Defines the stream-answer event in two serializable shapes, each carrying an empty payload. The
 * unsynced form has only encounter id, payload version and an optional client event id, while the
 * synced form adds author, sequence number and event time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object StreamAnswer {
    /**
     * Matches the name of the payload property declared in both event classes below.
     */
    const val path = "payloadStreamAnswer"

    @Serializable
    data class Unsynced(
        override val encounterId: EncounterId,
        override val payloadVersion: Int,
        override val clientEventId: ClientEventId? = null,
        val payloadStreamAnswer: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }

    /**
     * Unlike Unsynced, this form extends a class rather than an interface and can be sanitized.
     */
    @Serializable
    data class Synced(
        override val encounterId: EncounterId,
        override val authorId: AuthorId,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: ClientEventId? = null,
        val payloadStreamAnswer: EmptyPayload,
    ) : SyncedEvent() {
        /**
         * With no payload data to apply, the visit is returned unchanged, wrapped by KResult.of.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = KResult.of(visit)

        // Only the event time is made relative to the base time; there is no text to sanitize.
        override fun sanitize(baseTime: Long, textGetter: (id: Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }
}
