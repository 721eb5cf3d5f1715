/*
 * Records one serializable log entry that links a flow, its session and its runner to a typed
 * event. The event is encoded with EventSerializer, and dimensions default to Dimensions("0").
 */
package com.fendetra.flowdriver.logs

import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.events.EventSerializer
import com.fendetra.flowdriver.events.EventType
import kotlinx.serialization.Serializable

@Serializable
data class Log(
    val flowId: String,
    val flowSessionId: String,
    val flowRunner: FlowRunnerVariant,
    val eventType: EventType,
    @Serializable(with = EventSerializer::class)
    val event: Event,
    val dimensions: Dimensions = Dimensions("0"),
)
