/*
 * Models encounter-control events in synced and unsynced forms, each carrying a payload whose only
 * event type is close_encounter. A synced event's time is first rebased by sanitize. When
 * processed, it appends a provider-ended item to the visit transcript if its author is one of the
 * clinicians found in the metadata events, and otherwise leaves the visit as it is.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.extensions.clinicianIds
import com.fendetra.enkounter.extensions.participantReference
import com.fendetra.enkounter.extensions.KResult
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

/**
 * Events that control the state of an encounter.
 */
object Control {

    /**
     * Matches the name of the payload property on both event classes.
     */
    const val path = "payloadControl"

    @Serializable
    data class Payload(
        val controlEventType: EventType,
    ) {
        @Suppress("EnumEntryName")
        enum class EventType {
            close_encounter,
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
        val payloadControl: Payload,
    ) : SyncedEvent() {
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // Makes the time relative to baseTime; for example, 1500 with a base of 1000 becomes
            // 500. All other fields are kept.
            return this.copy(eventTime = this.eventTime - baseTime)
        }

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            return when (payloadControl.controlEventType) {
                Payload.EventType.close_encounter -> {
                    // Only clinicians of the encounter can close it
                    val clinicianId = metadata.events.clinicianIds.contains(this.authorId)

                    // An event from a non-clinician author is ignored rather than failed: the
                    // visit comes back unchanged.
                    if (clinicianId.not()) {
                        KResult.of (visit)
                    } else {
                        KResult.of {
                            // The item is stamped with eventTime as it stands, so it shares
                            // whatever base sanitize gave the event.
                            val eventItem = TranscriptItem.ProviderEndedVisit(
                                author = participantReference(metadata),
                                timestamp = DateTime(eventTime),
                            )

                            val transcript = visit.conversations.addTranscriptItems(eventItem)
                            visit.copy(
                                conversations = transcript,
                            )
                        }
                    }
                }
            }
        }
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadControl: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = TODO("not implemented")
    }
}
