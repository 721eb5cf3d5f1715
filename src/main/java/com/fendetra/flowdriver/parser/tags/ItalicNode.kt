/*
 * Wraps one child node as italic content; equality and hash depend only on the child, so separate
 * italic nodes around equal children compare equal.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.shared.Node
import com.fendetra.flowdriver.parser.shared.NodeIdGen

class ItalicNode(val childNode: Node) : Node {
  init {
    NodeIdGen()
  }

  override fun toString(): String =
    "ItalicNode(childNode=$childNode)"

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other is ItalicNode -> childNode == other.childNode
    else -> false
  }

  override fun hashCode(): Int =
    childNode.hashCode()

}
