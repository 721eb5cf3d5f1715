/*
 * Defines the providerInChat event, whose payload carries an optional provider id, in unsynced and
 * synced forms. The synced form's process looks at the events in the metadata that come before it
 * and takes the last clinician id among them. When the payload clears the provider and such a
 * clinician exists, it appends a ParticipantChanged transcript item to the visit's conversations.
 * Otherwise the visit is returned unchanged.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.before
import com.fendetra.enkounter.extensions.clinicianIds
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

object ProviderInChat {
    const val path: String = "providerInChat"

    @Serializable
    data class Payload(val providerId: String? = null)

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val providerInChat: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            TODO("not implemented")
    }

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val providerInChat: Payload,
    ) : SyncedEvent() {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of {
                // lastOrNull gives null when no earlier event names a clinician, and then no
                // transcript item can be built.
                val lastClinicianId = metadata.events.before(this@Synced).clinicianIds.lastOrNull()
                // A null item falls through the elvis to the original visit, so this event never
                // fails just because nobody is leaving.
                this@Synced.providerInChatToTranscriptItem(lastClinicianId = lastClinicianId)
                    ?.let { transcriptItem ->
                        visit.copy(
                            conversations = visit.conversations.addTranscriptItems(
                                items = arrayOf(transcriptItem),
                            ),
                        )
                    }
                    ?: visit
            }

        /**
         * Makes the time relative to baseTime and keeps the payload as is. For example, eventTime
         * 5000 with baseTime 3000 becomes 2000.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)

        // A cleared provider means the last known clinician has left the chat.
        private fun Synced.providerInChatToTranscriptItem(lastClinicianId: String?): TranscriptItem.ParticipantChanged? =
            if (providerInChat.providerId == null && lastClinicianId != null) {
                // Klock's DateTime reads eventTime as Unix milliseconds.
                TranscriptItem.ParticipantChanged(
                    author = ParticipantReference.Clinician(lastClinicianId),
                    timestamp = DateTime(eventTime),
                    isParticipating = false,
                )
            } else {
                // A set providerId, or no earlier clinician, produces no item.
                null
            }
    }
}
