/*
 * A predicate that is true only for a non-null node whose type is Network.
 */
package com.fendetra.flowdriver.extensions

import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType

internal val IsNetworkNode: (FlowNode?) -> Boolean = { flowNode: FlowNode? ->
  flowNode?.type == FlowNodeType.Network
}
