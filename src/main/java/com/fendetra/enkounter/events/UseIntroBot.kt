/*
 * Defines an unsynced and a synced form of a serializable event, each carrying encounter
 * identifiers and a Payload of three boolean flags. Processing the synced form leaves the visit
 * unchanged, and sanitizing it keeps every other field while making eventTime relative to a base
 * time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object UseIntroBot {

    const val path = "useIntroBot"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val useIntroBot: Payload,
    ) : UnsyncedEvent {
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
        val useIntroBot: Payload,
    ) : SyncedEvent() {

        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            // The visit passes through untouched, so applying this event never changes visit
            // state.
            return KResult.of(visit)
        }

        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // For example, eventTime 1500 with baseTime 1000 yields 500.
            return copy(eventTime = eventTime - baseTime)
        }
    }

    /**
     * Each flag defaults to false, so input that omits a flag decodes it as false.
     */
    @Serializable
    data class Payload(
        val hasBeenUsedInPastEncounter: Boolean = false,
        val patientCompletedVideoRequirement: Boolean = false,
        val seekingCareAsked: Boolean = false,
    )
}
