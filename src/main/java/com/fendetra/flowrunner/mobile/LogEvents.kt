package com.fendetra.flowrunner.mobile

/**
 * Log a list of FlowRunner [logs].
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.logEvents(logs: List<Log?>) {
    // Null entries in the list are passed through, not filtered.
    this.delegate.logEvents(logs)
}
