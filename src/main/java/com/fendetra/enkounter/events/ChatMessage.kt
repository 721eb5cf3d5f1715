/*
 * Converts chat-message sync events into transcript entries on a visit, and anonymizes them for
 * export. Synced.process builds one transcript item from the message payload, then decides whether
 * it opens a new conversation. When it does and the author is a clinician, a participant-changed
 * item marking that clinician as participating is placed before the message. sanitize rebases the
 * event time and swaps the message text for generated text of the same length.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.AssetReference
import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.participantReference
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

object ChatMessage {
    /**
     * Matches the name of the payload property in Synced and Unsynced.
     */
    const val path = "payloadChatMessage"

    /**
     * At most one field is used per message: data is checked first, then uri, then text.
     */
    @Serializable
    data class Message(
        val text: String? = null,
        val data: String? = null,
        val uri: URI? = null
    )

    @Serializable
    data class URI(
        val link: String,
        val mediaType: String
    )

    @Serializable
    data class Payload(
        val chatMessage: Message
    )

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadChatMessage: Payload
    ) : SyncedEvent() {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of {
                val author = this.participantReference(metadata)
                // A message with none of data, uri or text yields null here, so a
                // ProcessingError.Warning is thrown inside KResult.of.
                val transcriptItem = messageToTranscriptItem(this, author) ?: throw ProcessingError.Warning(
                    "Could not generate a TranscriptItem for this ChatMessage event",
                    this.toString()
                )

                val latestConversation = visit.conversations.lastOrNull()
                // True when there is no conversation yet, or when the author is missing from the
                // latest conversation and is not the patient. For example, with participants
                // {Patient, Clinician A}, a message from Clinician B gives true, and a message
                // from the patient gives false.
                val needsToAddObserverChanged = latestConversation?.participants?.let { participants ->
                    !participants.contains(transcriptItem.author) && transcriptItem.author !is ParticipantReference.Patient
                } ?: true

                // Other non-clinician authors can still start a new conversation, but without a
                // participant-changed item.
                val newTranscriptItems = if (needsToAddObserverChanged && transcriptItem.author is ParticipantReference.Clinician) {
                    arrayOf(observerChangedTranscriptItem(this, transcriptItem.author.id), transcriptItem)
                } else {
                    arrayOf(transcriptItem)
                }

                // The flag is the same one that chose the items, so the participant-changed item
                // and the message land together in the new conversation.
                visit.copy(
                    conversations = visit.conversations.addTranscriptItems(*newTranscriptItems, toNewConversation = needsToAddObserverChanged)
                )
            }
        }

        /**
         * The resulting eventTime can be negative when baseTime is later than the event.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            return this.copy(
                eventTime = eventTime - baseTime, // make the event time relative to baseTime
                payloadChatMessage = payloadChatMessage.copy(
                    chatMessage = payloadChatMessage.chatMessage.copy(
                        // Replace message text with generated text of the same length
                        text = payloadChatMessage.chatMessage.text?.let { textGetter(it.length) }
                    )
                )
            )
        }

        /**
         * Inline data is not rendered: it becomes placeholder text, even if uri or text is also
         * set.
         */
        private fun messageToTranscriptItem(synced: Synced, author: ParticipantReference): TranscriptItem? {
            return synced.payloadChatMessage.chatMessage.let { message: Message ->
                if (message.data != null) {
                    TranscriptItem.TextMessage(
                        author = author,
                        timestamp = DateTime(synced.eventTime),
                        text = "[Unsupported Image]"
                    )
                } else if (message.uri != null) {
                    TranscriptItem.ImageMessage(
                        author = author,
                        timestamp = DateTime(synced.eventTime),
                        image = AssetReference(message.uri.link)
                    )
                } else if (message.text != null) {
                    TranscriptItem.TextMessage(
                        author = author,
                        timestamp = DateTime(synced.eventTime),
                        text = message.text
                    )
                } else null
            }
        }

        /**
         * It reuses the message's eventTime, so the join and the message share one timestamp and
         * keep their array order.
         */
        private fun observerChangedTranscriptItem(synced: Synced, lastClinicianId: String): TranscriptItem.ParticipantChanged {
            return TranscriptItem.ParticipantChanged(
                author = ParticipantReference.Clinician(lastClinicianId),
                timestamp = DateTime(synced.eventTime),
                isParticipating = true
            )
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadChatMessage: Payload
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }
}
