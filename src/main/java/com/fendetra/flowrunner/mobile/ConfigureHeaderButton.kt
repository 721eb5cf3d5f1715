package com.fendetra.flowrunner.mobile

/**
 * Configure a [type] header button calling the [onClick] callback when a user interacts with it.
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.configureHeaderButton(
    type: HeaderButtonType,
    onClick: () -> Unit
) {
    // Only the wrapper is handed to the delegate, so the delegate never invokes onClick itself.
    this.delegate.configureHeaderButton(type) {
        // The click is handed back to the flow controller before the callback runs.
        runInFlowController {
            onClick()
        }
    }
}
