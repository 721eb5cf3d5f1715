/*
 * Turns a back or exit request into an action event: it finds the matching navigation action on
 * the current display node's payload and passes it, with this event's timestamp, to
 * ActionEventProcessor, failing fatally when there is none.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.extensions.currentDisplayNode
import com.fendetra.flowdriver.presentation.shared.NavigationAction
import com.fendetra.flowdriver.processors.ActionEventProcessor
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.BackNavigationAction
import com.fendetra.flowschema.models.actions.ExitNavigationAction
import kotlinx.serialization.Serializable

@Serializable
data class NavigationEvent(
    val type: NavigationAction,
    val timestamp: Int
) : Event {

    override val eventType: EventType = EventType.NAVIGATION

    override fun process(executor: FlowExecutor): FlowExecutor {
        // A null at any step of this chain, or no action of the wanted kind, falls through to the
        // Fatal throw at the end; the first match wins.
        return (executor.currentDisplayNode
            ?.data
            ?.payload
            ?.actions
            ?.find { action ->
                when (type) {
                    // This when must stay exhaustive over NavigationAction, so adding a value
                    // there needs a branch here.
                    NavigationAction.BACK -> action is BackNavigationAction
                    NavigationAction.EXIT -> action is ExitNavigationAction
                }
            }?.let { action ->
                // Process the navigation as an ActionEvent for the matching action
                ActionEventProcessor.process(
                    event = ActionEvent(action.id, null, timestamp),
                    executor = executor
                )
            }
            ?: throw ProcessingError.Fatal("Could not find a NavigationAction on the current display Node: ${executor.currentDisplayNode}"))
    }
}
