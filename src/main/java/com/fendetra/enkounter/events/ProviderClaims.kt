/*
 * Turns provider-claim events into observer-change entries in a visit's transcript. ProviderClaims
 * groups an unsynced event form, a synced form and the payload both carry, which holds an optional
 * provider id. When a synced event is processed, it finds the last earlier synced claim and builds
 * an ObserverChanged item from the new and previous provider ids. It then appends that item to the
 * latest conversation unless the item's author is already a participant there.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.before
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

object ProviderClaims {
    /**
     * Same name as the payload property that both event forms declare.
     */
    const val path = "payloadProviderClaims"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadProviderClaims: Payload,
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
        val payloadProviderClaims: Payload,
    ): SyncedEvent() {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of {
                // The last Synced event among those before this one gives the provider who was
                // observing until now; it is null when there is none.
                val previousClaims = metadata.events.before(this).lastOrNull {
                    it is Synced
                } as? Synced

                // A null item only happens when both the new and previous provider ids are null,
                // which is reported as a Warning.
                val item = providerClaimsToTranscriptItem(
                    newClaims = this,
                    previousObserver = previousClaims?.payloadProviderClaims?.providerId,
                ) ?: throw ProcessingError.Warning(
                    message = "Unable to create transcript item from ProviderClaims event",
                    data = this.toString(),
                )

                // A visit with no conversations cannot take the item, so processing stops with a
                // Critical error.
                val conversation = visit.conversations.lastOrNull() ?: throw ProcessingError.Critical(
                    message = "Expected a Visit.Conversation in Visit but found null",
                    data = this.toString(),
                )

                // Only add the item when its author isn't already a participant of the latest conversation
                val newItems = if (conversation.participants.contains(item.author)) emptyList() else listOf(item)

                visit.copy(
                    conversations = visit.conversations.addTranscriptItems(*newItems.toTypedArray())
                )
            }

        private fun providerClaimsToTranscriptItem(
            newClaims: Synced,
            previousObserver: String?
        ): TranscriptItem?  =
            when (newClaims.payloadProviderClaims.providerId) {
                // A null provider id means the previous observer stopped: previous "A", new null
                // gives ObserverChanged(Clinician("A"), isObserving = false).
                null -> previousObserver?.let {
                    TranscriptItem.ObserverChanged(
                        author = ParticipantReference.Clinician(it),
                        timestamp = DateTime(newClaims.eventTime),
                        isObserving = false,
                    )
                }
                else -> TranscriptItem.ObserverChanged(
                    author =  ParticipantReference.Clinician(newClaims.payloadProviderClaims.providerId),
                    timestamp = DateTime(newClaims.eventTime),
                    isObserving = true,
                )
            }

        /**
         * Rebases eventTime on baseTime, so 5000 with baseTime 1000 becomes 4000; the payload is
         * kept as it is.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }

    @Serializable
    data class Payload(
        val providerId: String? = null,
    )
}
