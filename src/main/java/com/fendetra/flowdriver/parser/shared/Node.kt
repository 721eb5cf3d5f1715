/*
 * An empty marker interface that EmptyNode, ParentNode, TextNode and NodeIdGen implement.
 */
package com.fendetra.flowdriver.parser.shared

interface Node
