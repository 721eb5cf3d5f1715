package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.entryNode
import com.fendetra.flowdriver.processors.ActionEventProcessor
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.nodes.NetworkNode
import kotlinx.serialization.Serializable

@Serializable
data class ResponseEvent(
    val id: String,
    val result: NetworkRequestResult,
    val timestamp: Int
): Event {
    override val eventType = EventType.RESPONSE

    /**
     * Resolve the current NetworkNode and pick its NETWORK_REQUEST action on a SUCCESS result
     * (or its NETWORK_REQUEST_FAILURE action otherwise), then hand an ActionEvent for that
     * action to the ActionEventProcessor.
     */
    override fun process(executor: FlowExecutor): FlowExecutor {
        // Get current NetworkNode (the entry node if the last event was Parameters, otherwise the last visited one)
        val prevLastVisitedNode =
            if (executor.events.filterIsInstance<ParametersEvent>().isNotEmpty())
                // If the last event was not a parameters event
                if (executor.events.lastOrNull() !is ParametersEvent) {
                    // Once any other event follows the parameters, the NetworkNode is taken from
                    // the visited nodes instead of being assumed to be the entry node.
                    executor.lastVisitedNode { it.data is NetworkNode }
                // If just arriving from parameters event
                } else {
                    // No event has followed the parameters yet, so the response belongs to the
                    // entry node.
                    executor.flow?.entryNode()
                }
            else null
        // Also reached when no ParametersEvent has been recorded yet, or when the resolved node is
        // not a NetworkNode. Both cases are fatal.
        val currentNetworkNode = (prevLastVisitedNode?.data as? NetworkNode)
            ?: throw ProcessingError.Fatal("Expected a current Node but found: ${executor.currentNode}")

        // Find a NetworkRequest Action matching the type of the current Event's result payload
        val actionWithNetworkRequest = currentNetworkNode.payload.actions.firstOrNull {
            // Any result type other than SUCCESS selects the failure action. Only the first
            // matching action is used.
            it.type == if (result.type == NetworkRequestResultType.SUCCESS) { ActionType.NETWORK_REQUEST } else { ActionType.NETWORK_REQUEST_FAILURE } }
            ?: throw ProcessingError.Fatal("Expected a NetworkRequestAction on NetworkNode but found none: $currentNetworkNode")

        // The action's id is used in place of this response's id. The result and timestamp carry
        // over unchanged.
        val actionEvent = ActionEvent(actionWithNetworkRequest.id, result, timestamp)
        // Hand over to the ActionEventProcessor
        return ActionEventProcessor.process(actionEvent, executor)
    }
}
