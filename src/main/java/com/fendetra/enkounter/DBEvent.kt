/*
 * Plain value holder for one encounter event, with author, EventType, versioned payload text, two
 * timestamps and an optional client id.
 */
package com.fendetra.enkounter

data class DBEvent(
        val encounterId: String,
        val eventSequenceId: Int,
        val authorId: String,
        val eventType: EventType,
        val modifiedOn: Long,
        val payload: String,
        val payloadVersion: Int,
        val eventTime: Long,
        val clientEventId: String?
)
