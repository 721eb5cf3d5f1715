/*
 * Lists the event kinds. Their names are the eventType strings that EventSerializer matches.
 */
package com.fendetra.flowdriver.events

import kotlinx.serialization.Serializable

@Serializable
enum class EventType {
    ACTION,
    CATALOG,
    CHILD_FLOW_RESULT,
    FLOW,
    NAVIGATION,
    PARAMETERS,
    RESPONSE,
    TIMER
}
