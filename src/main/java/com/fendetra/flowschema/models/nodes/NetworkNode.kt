/*
 * Models a network flow node for kotlinx serialization: a label, a node type fixed by default to
 * Network, and a payload holding actions plus two-level string localization maps.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionSerializer
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import kotlinx.serialization.Serializable

@Serializable
data class NetworkNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.Network
) : FlowNodeData {

    @Serializable
    data class Payload(
        override val actions: List<@Serializable(with = ActionSerializer::class) Action>,
        val localizations: Map<String, Map<String, String>>
    ) : FlowNodePayload
}
