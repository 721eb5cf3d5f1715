/*
 * Models the session-start event as one payload carried by a synced and an unsynced serializable
 * form; the synced form can also have its time made relative to a base time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

object SessionStart {
    /**
     * Matches the name of the payload property in both forms.
     */
    const val path: String = "payloadSessionStart"

    @Serializable
    data class Payload(
        val session: String,
        val patientTok: String,
        val providerTok: String,
    )

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,

        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        val payloadSessionStart: Payload,
    ) : SyncedEvent() {
        /**
         * Returns the visit as given, wrapped in a result, with no state changed.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(visit)

        /**
         * Makes eventTime relative, e.g. 1500 with baseTime 1000 gives 500; textGetter is not
         * called.
         */
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(eventTime = eventTime - baseTime)
    }

    @Serializable
    data class Unsynced(
        override val encounterId: String,

        override val payloadVersion: Int,
        override val clientEventId: String? = null,

        val payloadSessionStart: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            TODO("not implemented")
    }
}
