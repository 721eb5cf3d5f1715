package com.fendetra.flowdriver.parser.shared

import java.util.UUID

/**
 * Each `by NodeIdGen()` builds a separate instance, so nodes never share an id.
 */
class NodeIdGen : Node {
    // Random id, created on first access
    private val nodeId by lazy { UUID.randomUUID().toString() }
}
