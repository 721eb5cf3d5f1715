/*
 * Lists the markup tags by literal symbol, plus PARTIAL for any other symbol, and maps each tag to
 * the node type that wraps parsed content.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.shared.EmptyNode
import com.fendetra.flowdriver.parser.shared.Node

sealed class Tag(val symbol: String) {
  object BOLD : Tag("<BOLD>")
  object ITALIC : Tag("<ITALIC>")
  object LINK : Tag("<LINK>")
  object FUNCTION : Tag("<FX>")
  class PARTIAL(symbol: String) : Tag(symbol)

  /**
   * A PARTIAL tag discards the given node and yields EmptyNode, so unmatched symbols produce no
   * content.
   */
  fun combine(node: Node): Node = when (this) {
    BOLD -> BoldNode(node)
    ITALIC -> ItalicNode(node)
    LINK -> LinkNode(node)
    FUNCTION -> FunctionNode(node)
    is PARTIAL -> EmptyNode
  }
}
