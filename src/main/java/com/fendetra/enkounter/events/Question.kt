package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object Question {
    /**
     * Same string as the payloadQuestion property name in Synced, so rename the two together.
     */
    const val path = "payloadQuestion"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadQuestion: Payload,
    ) : SyncedEvent() {

        /**
         * Only the title reaches the transcript, stamped with eventTime, so a sanitized copy
         * yields a relative timestamp.
         */
        private fun Synced.questionToTranscriptItem(author: ParticipantReference): TranscriptItem =
            TranscriptItem.TextMessage(
                author = author,
                timestamp = eventTime,
                content = payloadQuestion.title,
                eventId = null
            )

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of {
                val author = visit.participantReference(authorId, metadata)
                // Each question event adds exactly one text message.
                visit.addTranscriptItems(listOf(questionToTranscriptItem(author)))
            }

        // Makes the time relative to baseTime and replaces the title with text of the same length.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(
                eventTime = eventTime - baseTime,
                payloadQuestion = payloadQuestion.copy(
                    title = textGetter(payloadQuestion.title.length)
                )
            )
    }

}
