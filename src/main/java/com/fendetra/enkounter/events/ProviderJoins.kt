/*
 * Defines the provider-joins event in an unsynced and a synced serializable form, each carrying an
 * empty payload. Processing the synced form returns the visit unchanged, and sanitizing it makes
 * its time relative to a base.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

object ProviderJoins {
    /**
     * Equals the name of the payload property in both event forms.
     */
    const val path = "payloadProviderJoins"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadProviderJoins: EmptyPayload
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
        val payloadProviderJoins: EmptyPayload
    ) : SyncedEvent() {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            // Wraps the unchanged visit in a KResult; the metadata is not read.
            return KResult.of { visit }
        }

        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // Makes eventTime an offset from baseTime, so 1500 with a base of 1000 gives 500;
            // textGetter is never called.
            return copy(eventTime = eventTime - baseTime)
        }
    }
}
