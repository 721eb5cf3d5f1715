/*
 * Enumerates node kinds and maps each to a broader NodeType category.
 */
package com.fendetra.flowschema.models.nodes.shared

import kotlinx.serialization.Serializable

@Serializable
enum class FlowNodeType(val nodeType: NodeType) {
    BotInput(NodeType.PROMPT),
    ChildFlow(NodeType.CHILD),
    /**
     * CustomModal and WebModal share the TRADITIONAL category.
     */
    CustomModal(NodeType.TRADITIONAL),
    WebModal(NodeType.TRADITIONAL),
    Network(NodeType.NETWORK),
    Router(NodeType.ROUTER),
    Result(NodeType.RESULT);
}
