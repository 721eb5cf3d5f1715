/*
 * Lookups over a Flow's node graph: nodes by id or by data, the one entry node, the node that
 * holds an action, the node an action's output leads to, and a node's timer. Most lookups throw a
 * fatal ProcessingError when nothing matches, but nodeWithId returns null, and targetNodeForAction
 * returns null when the action's output has no connection.
 */
package com.fendetra.flowdriver

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.actions.TimerAction
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import com.fendetra.flowschema.models.shared.Timer

/**
 * Matches by data equality, so if several nodes carry equal data the first one's id is returned,
 * and no match is fatal.
 */
internal fun Flow.idForFlowNodeData(data: FlowNodeData): Int = (nodes.find { it.data == data }
    ?: throw ProcessingError.Fatal("Could not find FlowNode id for FlowNodeData: $data in Flow: $this")).id

internal fun Flow.nodeWithId(id: Int): FlowNode? = nodes.find { it.id == id }

internal fun Flow.entryNode(): FlowNode {
    val allNonOverlayNodes =
        nodes.filterNot { it.type in listOf(FlowNodeType.Result, FlowNodeType.CustomModal, FlowNodeType.WebModal) }
    // An entry node is a node, other than a Result, CustomModal or WebModal overlay, whose "act"
    // input is missing or has no connections.
    val entryNodes = allNonOverlayNodes.filter { it.inputs["act"]?.connections.isNullOrEmpty() }

    if (entryNodes.size > 1) {
        throw ProcessingError.Fatal("Violation: A Flow must have only one entry Node but found multiple: ${entryNodes.joinToString(", ")}")
    }
    if (entryNodes.isEmpty()) {
        throw ProcessingError.Fatal("Violation: A Flow must have one entry Node but found none")
    }
    return entryNodes.firstOrNull() ?: throw ProcessingError.Fatal("No entry Node found in this Flow")
}

/**
 * Matches on action id rather than action equality, and the first node listing that id wins.
 */
internal fun Flow.nodeContainingAction(action: Action): FlowNode =
    nodes.find { it.data.payload.actions.any { it.id == action.id } }
        ?: throw ProcessingError.Fatal("No Node with the provided Action found in Flow: $action")

internal fun Flow.targetNodeForAction(action: Action): FlowNode? {
    val nodeContainingAction = nodeContainingAction(action)

    // A node's outputs are keyed by action id and only the first connection is followed, so no
    // output or no connection gives null.
    val targetNodeId = nodeContainingAction.outputs[action.id]?.connections?.firstOrNull()?.node

    return targetNodeId?.let {
        nodes.find { it.id == targetNodeId } ?: throw ProcessingError.Fatal("Could not find target Node with id '$targetNodeId' in any nodes: $nodes")
    }
}

internal fun UUID(): String = java.util.UUID.randomUUID().toString()

/**
 * Built from the first TimerAction among the node's actions, using the node's id and that action's
 * duration, and null when the node has no timer action.
 */
val FlowNode.timer: Timer?
    get() = data.payload.actions.filterIsInstance<TimerAction>().firstOrNull()?.let { action ->
        Timer(id, action.payload.duration)
    }
