package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.logs.Log

/**
 * Log a list of FlowRunner [logs].
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.logEvents(logs: List<Log>) {
    this.delegate.logEvents(logs)
}
