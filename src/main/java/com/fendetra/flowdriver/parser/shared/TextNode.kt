/*
 * A leaf node holding plain text; data class equality compares only text.
 */
package com.fendetra.flowdriver.parser.shared

data class TextNode(val text: String) : Node by NodeIdGen()
