/*
 * Node data is serialized through FlowNodeDataSerializer and exposes its payload.
 */
package com.fendetra.flowschema.models.nodes.shared

import kotlinx.serialization.Serializable

@Serializable(with = FlowNodeDataSerializer::class)
interface FlowNodeData {
    val payload: FlowNodePayload
}
