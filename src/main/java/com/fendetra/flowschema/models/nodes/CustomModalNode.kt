/*
 * Defines a serializable flow node for a custom modal, whose payload pairs the node's actions with
 * which modal kind to show.
 */
package com.fendetra.flowschema.models.nodes

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.nodes.shared.FlowNodePayload
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import com.fendetra.flowschema.models.nodes.shared.ModalNodeData
import kotlinx.serialization.Serializable

@Serializable
data class CustomModalNode(val label: String, override val payload: Payload, val type: FlowNodeType = FlowNodeType.CustomModal) : ModalNodeData {
    @Serializable
    data class Payload(override val actions: List<Action>, val type: Type) : FlowNodePayload

    @Serializable
    enum class Type {
        /**
         * Renaming these constants changes their serialized form, since kotlinx.serialization
         * encodes enums by constant name when no SerialName is set.
         */
        SSN_EXPLANATION, UPDATE_PAYMENT,
    }
}
