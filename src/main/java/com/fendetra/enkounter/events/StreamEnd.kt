/*
 * Turns a synced stream-end event into a call entry in the visit's transcript. Synced.process
 * looks back through metadata.events before this event for the latest SessionStart and leaves the
 * visit alone if that session differs from the one in this payload. It then finds the latest
 * StreamStart after that session start and any StreamAnswer after that stream start, and passes
 * them to convertToCall. The resulting TranscriptItem is added to the visit's conversations, and
 * the updated copy is returned.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.MissedCallReason
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.after
import com.fendetra.enkounter.extensions.before
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import kotlinx.serialization.Serializable

/**
 * A stream (audio or video call) has ended.
 */
internal object StreamEnd {
    /**
     * Matches the name of the payloadStreamEnd property carried by Synced and Unsynced.
     */
    const val path = "payloadStreamEnd"

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        val payloadStreamEnd: StreamEnd.Payload
    ) : SyncedEvent() {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return KResult.of {
                // findLast picks the most recent SessionStart before this event; if there is none,
                // a ProcessingError.Warning carrying the event list is thrown.
                val sessionStartSynced = metadata.events.before(this).findLast { it is SessionStart.Synced } as? SessionStart.Synced
                    ?: throw ProcessingError.Warning("SessionStart event not found in list of events", metadata.events.toString())

                // don't add a transcript item if this end is for a different session than the latest session
                if(sessionStartSynced.payloadSessionStart.session != payloadStreamEnd.session) {
                    visit
                }
                else {
                    // Only stream starts after the chosen session start count; with none,
                    // return@of leaves the KResult.of block with the visit unchanged.
                    val streamStartSynced = metadata.events.before(this).after(sessionStartSynced).findLast { it is StreamStart.Synced } as? StreamStart.Synced
                        ?: return@of visit

                    // Scoped to the current stream start; null here means the call was
                    // never answered.
                    val streamAnswerSynced = metadata.events.before(this).after(streamStartSynced).findLast { it is StreamAnswer.Synced } as? StreamAnswer.Synced

                    val transcriptCall = StreamEnd.convertToCall(streamStartSynced, streamAnswerSynced, this)

                    // add the new transcript call to the conversations
                    visit.copy(conversations = visit.conversations.addTranscriptItems(transcriptCall))
                }
            }
        }

        /**
         * Makes eventTime relative to baseTime, so 5000 with a base of 2000 becomes 3000;
         * textGetter is not used for this event.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            return copy(eventTime = this.eventTime - baseTime)
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        val payloadStreamEnd: StreamEnd.Payload
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }
    }

    /**
     * The session value is compared with the latest SessionStart's session to decide whether this
     * end applies.
     */
    @Serializable
    data class Payload(
        val session: String
    )

    /**
     * The author is always the clinician who started the stream, and the timestamp is always the
     * stream start time, whether or not the call was answered.
     */
    private fun convertToCall(streamStart: StreamStart.Synced, streamAnswer: StreamAnswer.Synced?, streamEnd: StreamEnd.Synced): TranscriptItem {

        val callStart = DateTime(streamStart.eventTime)
        val callEnd = streamEnd.eventTime.toDouble()

        // streamAnswer == null, means that the call wasn't answered, so make it a missed call
        if(streamAnswer == null) {
            return when(streamStart.payloadStreamStart.streamType) {
                StreamStart.StreamType.AUDIO -> TranscriptItem.MissedAudioCall(
                    timestamp = callStart,
                    author = ParticipantReference.Clinician(streamStart.authorId),
                    reason = if (streamStart.authorId == streamEnd.authorId) MissedCallReason.UNANSWERED else MissedCallReason.REJECTED
                )
                StreamStart.StreamType.VIDEO -> TranscriptItem.MissedVideoCall(
                    timestamp = callStart,
                    author = ParticipantReference.Clinician(streamStart.authorId),
                    reason = if (streamStart.authorId == streamEnd.authorId) MissedCallReason.UNANSWERED else MissedCallReason.REJECTED
                )
            }
        }
        else {
            val callAnswer = streamAnswer.eventTime.toDouble()
            val author = ParticipantReference.Clinician(streamStart.authorId)
            // Duration runs from answer to end, so ringing time is excluded: an answer at 10000
            // and an end at 70000 gives 60000 milliseconds.
            val duration = TimeSpan(callEnd - callAnswer)

            return when (streamStart.payloadStreamStart.streamType) {
                StreamStart.StreamType.AUDIO -> TranscriptItem.AudioCall(author, callStart, duration)
                StreamStart.StreamType.VIDEO -> TranscriptItem.VideoCall(author, callStart, duration)
            }
        }
    }
}
