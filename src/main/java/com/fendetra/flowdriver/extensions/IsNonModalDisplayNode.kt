/*
 * A predicate that is true for a node whose data is displayable but not modal; a null node gives
 * false.
 */
package com.fendetra.flowdriver.extensions

import com.fendetra.flowschema.models.nodes.shared.DisplayableFlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.nodes.shared.ModalNodeData

@Suppress("unused")
internal val IsNonModalDisplayNode: (FlowNode?) -> Boolean = { flowNode: FlowNode? ->
  flowNode?.data is DisplayableFlowNodeData && flowNode.data !is ModalNodeData
}
