/*
 * Defines the unsynced and synced serializable forms of a primary-diagnosis event, each nesting
 * its own payload type. Processing the synced form leaves the visit unchanged, and sanitizing it
 * returns a copy whose eventTime is measured from a base time.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.shared.ConditionResponse
import com.fendetra.enkounter.shared.Link
import kotlinx.serialization.Serializable

object RecordPrimaryDiagnosis {
    /**
     * Matches the name of the payload property in both event forms.
     */
    const val path = "payloadRecordPrimaryDiagnosis"

    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordPrimaryDiagnosis: Payload,
    ) : UnsyncedEvent {
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> = TODO("not implemented")

        @Serializable
        data class Payload(
            val diagnosisLink: Link? = null,
        )
    }

    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadRecordPrimaryDiagnosis: Payload,
    ) : SyncedEvent() {

        /**
         * Wraps the incoming visit as is, so this event leaves visit state unchanged.
         */
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(visit)

        /**
         * Example: eventTime 1500 with baseTime 1000 gives 500. Other fields keep their values
         * through the data-class copy.
         */
        override fun sanitize(baseTime: Long, textGetter: (textId: Int) -> String): SyncedEvent {
            return copy(
                eventTime = eventTime - baseTime
            )
        }

        /**
         * The synced payload holds a ConditionResponse, while the unsynced one holds a Link. Its
         * default of null lets a payload without this field still deserialize.
         */
        @Serializable
        data class Payload(
            val primaryCondidtion: ConditionResponse? = null,
        )
    }
}
