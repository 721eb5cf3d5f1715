/*
 * Builds a link-click callback that, when invoked, runs the text input's handler inside the flow
 * controller.
 */
package com.fendetra.flowrunner.mobile

/**
 * Return a link click action.
 */
fun botPageLinkClick(
    inputs: Inputs?,
    delegate: AsyncFlowController.AsyncFlowDelegate
): () -> Unit {
    return {
        delegate.runInFlowController {
            (inputs as Inputs.Text).onLinkClick.invoke()
        }
    }
}
