/*
 * Defines a serializable router flow node whose payload holds only rule-set actions, with its type
 * defaulting to FlowNodeType.Router.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.RuleSetAction
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import kotlinx.serialization.Serializable

@Serializable
data class RouterNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.Router
) : FlowNodeData {
    /**
     * These actions are typed as RuleSetAction and use no ActionSerializer override, unlike
     * ResultNode's payload.
     */
    @Serializable
    data class Payload(
        override val actions: List<RuleSetAction>
    ) : FlowNodePayload
}
