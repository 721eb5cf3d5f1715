/*
 * Defines the serializable payload and the unsynced and synced forms of the event that posts a
 * subscription type; the synced form leaves the visit unchanged and can be sanitized by shifting
 * its time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object SubscriptionType {

    const val path = "postSubscriptionType"

    /**
     * copayAmount defaults to null, so input without it still deserializes.
     */
    @Serializable
    data class Payload(
        val subscriptionType: String,

        val copayAmount: Int? = null,
    )

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val postSubscriptionType: Payload,
    ) : UnsyncedEvent {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            TODO("not implemented")
    }

    /**
     * Sanitizing copies every field unchanged except eventTime, so an eventTime of 1500 with
     * baseTime 1000 becomes 500.
     */
    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val postSubscriptionType: Payload,
    ) : SyncedEvent() {

        /**
         * Returns the given visit wrapped as is, so applying this event changes no visit state.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(visit)
        // Makes the event time relative to baseTime.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent = copy(
            eventTime = this.eventTime - baseTime,
        )
    }
}
