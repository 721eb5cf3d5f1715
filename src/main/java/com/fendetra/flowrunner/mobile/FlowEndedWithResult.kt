package com.fendetra.flowrunner.mobile

import com.fendetra.flowschema.models.shared.TypedValue

/**
 * The flow ended with a result. Process the [data] according to
 * your implementation for a flow with a given [name].
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.flowEndedWithResult(
    name: String,
    data: TypedValue
) {
    // Passed through unchanged, with no hop into the flow controller.
    this.delegate.flowEndedWithResult(name, data)
}
