/*
 * Models the handoff-initiation event as a synced record with author, sequence and time, and an
 * unsynced record without them, both holding an empty payload in a field whose name equals path.
 * The synced form passes the visit through unchanged, and sanitizing only shifts its timestamp.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object InitiateHandoff {
    const val path = "payloadInitiateHandoff"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadInitiateHandoff: EmptyPayload,
    ) : SyncedEvent() {
        /**
         * The payload is empty, so the event has nothing to apply and wraps the incoming visit
         * unchanged.
         */
        override fun process(
            visit: Visit,
            metadata: Metadata
        ): KResult<Visit> =
            KResult.of(visit)

        /**
         * Makes the time relative to baseTime, so eventTime 1500 with baseTime 1000 becomes 500;
         * textGetter goes unused because there is no text to replace.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadInitiateHandoff: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            TODO("not implemented")
    }
}
