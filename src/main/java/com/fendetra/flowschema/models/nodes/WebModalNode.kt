/*
 * Serializable node data that holds a label and a payload of actions plus a URL. The type defaults
 * to FlowNodeType.WebModal, so callers need only supply the label and payload.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import com.fendetra.flowschema.models.nodes.shared.ModalNodeData
import kotlinx.serialization.Serializable

@Serializable
data class WebModalNode(
    val label: String,
    override val payload: Payload,
    val type: FlowNodeType = FlowNodeType.WebModal
) : ModalNodeData {
    /**
     * Carries the actions required by FlowNodePayload, plus a url that the shared contract lacks.
     */
    @Serializable
    data class Payload(
        override val actions: List<Action>,
        val url: String
    ) : FlowNodePayload
}
