/*
 * A single shared Node that marks no content; toString names it.
 */
package com.fendetra.flowdriver.parser.shared

object EmptyNode : Node by NodeIdGen() {
    override fun toString(): String {
        return "EmptyNode"
    }
}
