/*
 * A serializable event holding an action id, optional data and a timestamp; processing it passes
 * the event and executor to ActionEventProcessor and returns the executor it gives back.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.processors.ActionEventProcessor
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.ActionData
import kotlinx.serialization.Serializable

@Serializable
data class ActionEvent(
    val id: String,
    val data: ActionData? = null,
    val timestamp: Int
) : Event {
    override val eventType: EventType = EventType.ACTION

    @Throws(ProcessingError.Fatal::class)
    override fun process(executor: FlowExecutor): FlowExecutor {
        // ProcessingError.Fatal is declared for callers in @Throws.
        return ActionEventProcessor.process(this, executor)
    }
}
