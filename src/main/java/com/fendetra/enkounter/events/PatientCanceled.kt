/*
 * Models the event of a patient canceling an encounter, in an unsynced form and a synced form that
 * carries an author, a sequence number and a time. Processing the synced form checks the
 * metadata's events that come before it. If no provider has joined, claimed or chatted yet, it
 * appends a patient-canceled transcript item to the visit's last conversation. Otherwise it
 * returns the visit unchanged.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.before
import com.fendetra.enkounter.extensions.participantReference
import com.fendetra.enkounter.extensions.updated
import com.fendetra.enkounter.shared.EmptyPayload
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

object PatientCanceled {
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val patientCanceledEncounter: EmptyPayload,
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
        val patientCanceledEncounter: EmptyPayload,
    ) : SyncedEvent() {
        override fun process(
            visit: Visit,
            metadata: Metadata,
        ): KResult<Visit> = KResult.of {
            // A cancel counts only while no earlier provider join, claim or in-chat event exists;
            // one such prior event is enough to leave the visit as it is.
            if (metadata.events.before(this).none {
                    // a provider has joined, claimed the visit, or is in chat
                    it is ProviderJoins.Synced || it is ProviderClaims.Synced || it is ProviderInChat.Synced
                }) {
                // The cancel message always goes to the most recent conversation, so a visit with
                // an empty conversation list raises a critical processing error.
                with(
                    visit.conversations.lastOrNull()
                        ?: throw ProcessingError.Critical(
                            "Expected a Conversation in Visit but found null",
                            this@Synced.toString()
                        )
                ) {
                    // This is a valid Visit so add a message to the Conversation
                    val patientCanceledVisit =
                        TranscriptItem.PatientCanceledVisit(this@Synced.participantReference(metadata), DateTime(this@Synced.eventTime))
                    // Builds a new visit in which the last conversation, at index size - 1, is
                    // replaced by its copy with the extra message.
                    visit.copy(
                        conversations = visit.conversations.updated(
                            visit.conversations.size - 1,
                            copy(messages = messages + patientCanceledVisit)
                        )
                    )
                }
            } else {
                // This is no longer a valid visit, do nothing
                visit
            }
        }

        /**
         * Makes eventTime relative to baseTime, for example 5000 with a base of 4000 becomes 1000.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent = copy(eventTime = eventTime - baseTime)
    }

    /**
     * Matches the name of the payload property, patientCanceledEncounter.
     */
    const val path = "patientCanceledEncounter"
}
