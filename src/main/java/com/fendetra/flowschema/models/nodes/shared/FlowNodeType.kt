package com.fendetra.flowschema.models.nodes.shared

import kotlinx.serialization.Serializable

/**
 * Case names are matched verbatim against the JSON "type" field when reading nodes.
 */
@Serializable
enum class FlowNodeType {
    BotInput,
    ChildFlow,
    CustomModal,
    WebModal,
    Network,
    Router,
    Result;
}
