/*
 * Describes a serializable flow node that holds a label, a nested Flow and a list of actions.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import kotlinx.serialization.Serializable

@Serializable
data class ChildFlowNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.ChildFlow,
) : FlowNodeData {

    /**
     * Satisfies FlowNodePayload through actions and adds the nested Flow, so the child flow is
     * serialized together with its node.
     */
    @Serializable
    data class Payload(
        override val actions: List<Action>,
        val flow: Flow,
    ) : FlowNodePayload
}
