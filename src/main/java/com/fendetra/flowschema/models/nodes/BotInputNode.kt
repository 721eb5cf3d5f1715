/*
 * Models a displayable bot input node: a label, a type tag that defaults to BotInput, and a
 * payload holding actions, presentation speed, localizations and body text.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionSerializer
import com.fendetra.flowschema.models.nodes.shared.DisplayableFlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import kotlinx.serialization.Serializable

@Serializable
data class BotInputNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.BotInput
) : DisplayableFlowNodeData {

    @Serializable
    data class Payload(
        override val actions: List<@Serializable(with = ActionSerializer::class) Action>,
        val presentationSpeed: PresentationSpeed = PresentationSpeed.NORMAL,
        val localizations: Map<String, Map<String, String>>,
        val body: List<String>
    ) : FlowNodePayload
}
