/*
 * Defines the serializable shapes of an event in which a client reports microphone and camera
 * support plus optional device details. Unsynced and Synced wrap the same Payload, and the synced
 * form adds author, sequence and time fields.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object ClientCapabilities {
    const val path: String = "clientCapabilities"

    /**
     * Only the capabilities are required; detailsMap defaults to null, so serialized data may omit
     * it.
     */
    @Serializable
    data class Payload(
        val capabilitiesMap: Capabilities,
        val detailsMap: Details? = null,
    )

    @Serializable
    data class Capabilities(
        val supportMic: Boolean,
        val supportCamera: Boolean,
    )

    @Serializable
    data class Details(
        val appType: String? = null,
        val deviceId: String? = null,
        val deviceType: String? = null,
    )

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val clientCapabilities: Payload,
    ): UnsyncedEvent {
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
        val clientCapabilities: Payload,
    ): SyncedEvent() {
        /**
         * Capability reports change nothing in the visit: the given visit is wrapped unchanged.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = KResult.of(visit)

        /**
         * Shifts eventTime to be relative to baseTime (1500 with base 1000 gives 500) and copies
         * every other field as is; textGetter is not used.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent = copy(
            eventTime = eventTime - baseTime,
        )
    }
}
