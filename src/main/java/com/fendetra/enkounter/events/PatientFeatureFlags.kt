/*
 * Describes a patient feature-flags event in two serializable forms, unsynced and synced, which
 * both wrap the same map of flag names to string values. The synced form adds author, sequence and
 * time, turns its time into an offset on sanitizing, and passes the visit through when processed.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object PatientFeatureFlags {
    const val path = "patientFeatureFlags"

    /**
     * Both event forms carry this map under the patientFeatureFlags field.
     */
    @Serializable
    data class Payload(
        val featureFlagsMap: Map<String, String>
    )

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val patientFeatureFlags: Payload
    ) : UnsyncedEvent {
        override fun process(visit: Visit,
                             metadata: Metadata
        ): KResult<Visit> {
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
        val patientFeatureFlags: Payload
    ): SyncedEvent() {
        // Event time is made relative to baseTime; everything else is kept.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
            // For example, an eventTime of 1500 with a baseTime of 1000 becomes 500; a baseTime
            // later than the event gives a negative value.
            return this.copy(eventTime = this.eventTime - baseTime)
        }

        override fun process(visit: Visit,
                             metadata: Metadata
        ): KResult<Visit> {
            // The visit is wrapped and returned as given, so these flags never change the visit.
            return KResult.of(visit)
        }
    }

}
