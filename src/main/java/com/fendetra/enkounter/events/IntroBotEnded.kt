/*
 * Groups the synced and unsynced forms of an event whose payload is empty, keyed by the path
 * string below. Processing the synced form leaves the visit unchanged, and sanitizing it only
 * shifts its time relative to a base.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object IntroBotEnded {
    const val path = "introBotEnded"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val introBotEnded: EmptyPayload,
    ) : SyncedEvent() {
        /**
         * The empty payload carries nothing to apply, so the same visit is wrapped and returned.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of(visit)
        }

        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // Subtracting baseTime makes the time relative: eventTime 5000 with baseTime 4000
            // gives 1000. textGetter goes unused.
            return copy(eventTime = eventTime - baseTime)
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val introBotEnded: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
