package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

/**
 * Placeholder events for payloads that cannot be interpreted. A synced one leaves the visit
 * unchanged when processed; processing an unsynced one is not supported.
 */
object Unknown {
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null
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
        override val clientEventId: String? = null
    ) : SyncedEvent() {
        /**
         * Returns the visit as given, so the event adds nothing to the visit state.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(visit)

        /**
         * Only the time changes: eventTime becomes relative to baseTime, e.g. 1500 with base 1000
         * gives 500. Identity, author and sequence are kept.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }
}
