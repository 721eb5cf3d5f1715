/*
 * Holds one node of a flow: its type, serialized under the key "name", an id, its data, and its
 * named inputs and outputs.
 */
package com.fendetra.flowschema.models.nodes.shared

import com.fendetra.flowschema.DEFAULT_NODE_POSITION
import com.fendetra.flowschema.models.shared.InputData
import com.fendetra.flowschema.models.shared.OutputData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type, id and data must be given; omitted fields fall back to empty maps,
 * DEFAULT_NODE_POSITION and a null group.
 */
@Serializable
data class FlowNode(
        @SerialName("name") val type: FlowNodeType,
        val id: Int,
        val data: FlowNodeData,
        val inputs: Map<String, InputData> = emptyMap(),
        val outputs: Map<String, OutputData> = emptyMap(),
        val position: List<Int> = DEFAULT_NODE_POSITION,
        val group: String? = null
)
