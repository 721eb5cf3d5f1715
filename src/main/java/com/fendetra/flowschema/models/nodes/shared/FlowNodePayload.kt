/*
 * Contract for node payloads that carry an ordered list of actions.
 */
package com.fendetra.flowschema.models.nodes.shared

import com.fendetra.flowschema.models.actions.shared.Action

interface FlowNodePayload {
    val actions: List<Action>
}
