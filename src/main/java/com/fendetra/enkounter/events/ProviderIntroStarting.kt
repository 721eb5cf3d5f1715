package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.EmptyPayload
import kotlinx.serialization.Serializable

/**
 * The event marking that the provider intro is starting.
 */
public object ProviderIntroStarting {
    /**
     * Matches the providerIntroStarting property name used in both Synced and Unsynced below.
     */
    public const val path: String = "providerIntroStarting"

    /**
     * The synced version of this event.
     */
    @Serializable
    public data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        /**
         * This is an "empty" object that represents an event with no data.
         */
        public val providerIntroStarting: EmptyPayload,
    ) : SyncedEvent() {
        /**
         * Leaves the visit unchanged.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(visit)

        /**
         * Only eventTime is rewritten, since the empty payload carries nothing else to sanitize.
         * For example, eventTime 1_700_000_005_000 with baseTime 1_700_000_000_000 becomes 5_000;
         * a baseTime later than eventTime gives a negative value.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(
                // Make the event time relative to baseTime
                eventTime = eventTime - baseTime
            )
    }

    /**
     * The unsynced version of this [Event].
     */
    @Serializable
    public data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        /**
         * This is an "empty" object that represents an event with no data.
         */
        public val providerIntroStarting: EmptyPayload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
