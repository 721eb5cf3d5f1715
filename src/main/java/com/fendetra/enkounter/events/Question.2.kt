package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import kotlinx.serialization.Serializable

/**
 * Holds the question event types as nested classes, so callers refer to them by qualified names
 * like Question.Unsynced.
 */
object Question {

    // Question event that has not been synced yet; only the client event id is optional.
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,

        override val clientEventId: String? = null,
        val payloadQuestion: Payload
    ) : UnsyncedEvent{
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }

    }
}
