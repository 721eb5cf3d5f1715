/*
 * Handles one action event by checking the event type and the executor's flow, resolving the event
 * to an action and that action to a target node, then recording the event and moving a copied
 * executor to that node. A wrong event type, a null flow or an action with no target node raises
 * ProcessingError.Fatal.
 */
package com.fendetra.flowdriver.processors

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.extensions.actionForEvent
import com.fendetra.flowdriver.targetNodeForAction
import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.Event
import com.fendetra.flowschema.ProcessingError

/**
 * Processes an incoming Action event from the current presentation
 */
object ActionEventProcessor {

    @JvmStatic
    @Throws(ProcessingError.Fatal::class)
    fun process(event: Event, executor: FlowExecutor): FlowExecutor {
        val actionEvent =
            event as? ActionEvent ?: throw ProcessingError.Fatal("Expected ActionEvent in ActionEventProcessor but found: $event")
        val flow = executor.flow
            ?: throw ProcessingError.Fatal("Expected a Flow in ActionEventProcessor but found null: $executor")

        val action = executor.actionForEvent(actionEvent)
        val nextNode = flow.targetNodeForAction(action)
            ?: throw ProcessingError.Fatal("Expected corresponding output for Action: $action)")

        // The event is appended before traversal, so the history of the returned executor already
        // includes it.
        val newExecutor = executor.copy(
            events = executor.events + event
        )

        return newExecutor.traverseTo(target = nextNode)
    }
}
