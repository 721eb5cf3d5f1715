/*
 * Models the bot-qualified event in a synced form, which adds author, sequence number and time,
 * and an unsynced form without them; both carry only an empty payload.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object BotQualified {
    const val path = "botQualified"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val botQualified: EmptyPayload,
    ) : SyncedEvent() {
        /**
         * With nothing in the payload to apply, the visit is wrapped in a result unchanged.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = KResult.of(visit)

        /**
         * Makes the time relative to baseTime, for example 1500 with baseTime 1000 becomes 500;
         * all other fields are copied as they are.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String) = copy(
            eventTime = eventTime - baseTime
        )
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val botQualified: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata) = TODO("not implemented")
    }
}
