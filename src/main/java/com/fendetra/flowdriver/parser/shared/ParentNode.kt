/*
 * A node holding ordered child nodes, empty by default, delegating Node to a new NodeIdGen.
 */
package com.fendetra.flowdriver.parser.shared

data class ParentNode(val childNodes: List<Node> = emptyList()) : Node by NodeIdGen()
