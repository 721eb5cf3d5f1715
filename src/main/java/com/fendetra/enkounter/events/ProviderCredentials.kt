/*
 * Carries a provider id inside a serializable Payload, in an unsynced form and a synced form that
 * adds author, sequence and time fields. Processing the synced form leaves the visit as it is, and
 * sanitizing it rebases the event time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object ProviderCredentials {
    const val path = "providerCredentials"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val providerCredentials: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = TODO("not implemented")
    }

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val providerCredentials: Payload,
    ): SyncedEvent() {
        /**
         * Wraps the incoming visit unchanged, so applying this event alters no visit state.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = KResult.of(visit)
        /**
         * Copies the event with eventTime made relative to baseTime, keeping every other field;
         * for example, eventTime 1500 with baseTime 1000 gives 500.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }

    @Serializable
    data class Payload(val providerId: String)
}
