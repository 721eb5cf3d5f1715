/*
 * Wraps an encounter event and its rendered content into the model a chat row displays. The
 * Builder copies the sequence number, time and client id from the event, and the companion invoke
 * fills in the content from a block before building.
 */
package com.fendetra.patientapp.core.service.chat

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import org.joda.time.DateTime

data class UIChatMessage(
    val eventSequence: Int?,
    val sent: DateTime?,
    val clientEventId: String?,
    val profilePhotoUri: String?,
    val fromBot: Boolean,
    val content: UIChatMessageContent,
    val messageId: String?
) {
    fun sentTimestampOrEmpty(): String {
        // A null send time gives an empty string, so callers can always show the result.
        return sent?.asChatTimestamp() ?: ""
    }

    class Builder(
        internal val event: EncounterEvent,
        private val profilePhotoUri: String? = null,
        private val fromBot: Boolean = false
    ) {
        /**
         * This must be set before build(), because build() unwraps it with !! and throws
         * NullPointerException if it is still null.
         */
        var content: UIChatMessageContent? = null

        fun build(): UIChatMessage {
            val clientEventId = event.clientEventId
            val eventSequence = event.eventSequence

            // messageId prefers clientEventId and otherwise falls back to the sequence number as
            // text. For example, a null client id with sequence 7 gives "7", and if both are null
            // messageId is null.
            return UIChatMessage(
                eventSequence = eventSequence,
                sent = event.eventTime,
                clientEventId = clientEventId,
                profilePhotoUri = profilePhotoUri,
                fromBot = fromBot,
                content = content!!,
                messageId = clientEventId ?: eventSequence?.toString()
            )
        }
    }

    companion object {
        /**
         * Builds the message of an event with the content the block gives.
         */
        operator fun invoke(event: EncounterEvent, content: () -> UIChatMessageContent): UIChatMessage =
            Builder(event).also { it.content = content() }.build()
    }
}
