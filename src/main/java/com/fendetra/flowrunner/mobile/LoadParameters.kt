package com.fendetra.flowrunner.mobile

/**
 * Return the session parameters with which to load a flow.
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.loadParameters(): Parameters {
    // The delegate's parameters are returned unchanged, without entering the flow controller.
    return this.delegate.loadParameters()
}
