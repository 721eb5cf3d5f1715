package com.fendetra.flowschema.models.nodes.shared

/**
 * How the driver travels to a node: ROUTER nodes are evaluated at once; PROMPT, TRADITIONAL and
 * RECURRING nodes carry a payload to present; CHILD starts a child flow; NETWORK asks for a request;
 * RESULT ends the flow. Each [FlowNodeType] names its kind in [FlowNodeType.nodeType].
 */
enum class NodeType {
    ROUTER,
    PROMPT,
    TRADITIONAL,
    RECURRING,
    CHILD,
    NETWORK,
    RESULT,
}
