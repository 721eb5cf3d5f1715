/*
 * Defines the provider-ends-visit event in two serializable forms, an unsynced one and a synced
 * one that adds author, sequence and time, each carrying an EmptyPayload under the
 * providerEndsVisit key. Processing the synced form hands back the visit unchanged, and its
 * sanitize rebases the event time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object ProviderEndsVisit {
    const val path = "providerEndsVisit"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val providerEndsVisit: EmptyPayload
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
        val providerEndsVisit: EmptyPayload
    ) : SyncedEvent() {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            /*
            Currently no update to the Visit for this event
             */
            return KResult.of(visit)
        }

        /**
         * Returns a copy whose eventTime is relative to baseTime, so 1500 with a baseTime of 1000
         * becomes 500; textGetter is not used here and every other field is carried over
         * unchanged.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent = copy(
            eventTime = eventTime - baseTime
        )
    }
}
