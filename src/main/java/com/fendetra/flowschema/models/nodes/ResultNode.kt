/*
 * Defines a serializable result flow node with a label and an action payload, and its type
 * defaults to FlowNodeType.Result.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionSerializer
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import kotlinx.serialization.Serializable

@Serializable
data class ResultNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.Result
) : FlowNodeData {
    /**
     * Each element goes through ActionSerializer when encoded or decoded, so the list can hold
     * Action subtypes.
     */
    @Serializable
    data class Payload(
        override val actions: List<@Serializable(with = ActionSerializer::class) Action>
    ) : FlowNodePayload
}
