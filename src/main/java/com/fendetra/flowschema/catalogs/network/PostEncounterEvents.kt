package com.fendetra.flowschema.catalogs.network

import kotlinx.serialization.Serializable

class PostEncounterEvents {
    /**
     * Every field is nullable and defaults to null, so any of them may be left unset.
     */
    data class Request(
        /**
         * ID of user performing action
         */
        val authorId: String? = null,
        /**
         * ID of the client-side event
         */
        val clientEventId: String? = null,
        /**
         * ID of the encounter the event belongs to
         */
        val encounterId: String? = null,
        /**
         * Ordering number of the event
         */
        val eventSequence: Int? = null,
        /**
         * Time of the event
         */
        val eventTime: Int? = null,
        /**
         * Event data
         */
        val payload: Map<String, Any>? = null,
    ) : RequestData

    /**
     * didSucceed defaults to true, so a response without that field decodes as success.
     */
    @Serializable
    data class Response(
        val didSucceed: Boolean = true,
    ) : ResponseShape
}
