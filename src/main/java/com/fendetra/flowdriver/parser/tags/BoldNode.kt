/*
 * Wraps one child node as bold content; equality and hash depend only on the child, so two bold
 * nodes around equal children are equal even when distinct objects.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.shared.Node
import com.fendetra.flowdriver.parser.shared.NodeIdGen

class BoldNode(val childNode: Node) : Node {
  init {
    NodeIdGen()
  }

  override fun toString(): String =
    "BoldNode(childNode=$childNode)"

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other is BoldNode -> childNode == other.childNode
    else -> false
  }

  override fun hashCode(): Int =
    childNode.hashCode()

}
