package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.entryNode
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.FlowValue
import kotlinx.serialization.Serializable

@Serializable
data class ParametersEvent(
    val parameters: Map<String, FlowValue>,
    val timestamp: Int
): Event {
    override val eventType = EventType.PARAMETERS

    /**
     * Record this event and restart traversal at the Flow's entry node.
     * If the executor has no Flow, throw.
     */
    override fun process(executor: FlowExecutor): FlowExecutor {
        // Verify event
        if (this !is ParametersEvent) throw ProcessingError.Fatal("Unexpected event in ParametersEventProcessor: $this")

        // Find entry node
        val node = executor.flow?.entryNode()
            ?: throw ProcessingError.Fatal("No entry node found in this Flow: ${executor.flow}")

        // The event is appended before traversal starts, so the returned executor's history ends
        // with it. ResponseEvent checks for exactly this to resolve the entry node.
        return executor.copy(events = executor.events + this).traverseTo(node)
    }
}
