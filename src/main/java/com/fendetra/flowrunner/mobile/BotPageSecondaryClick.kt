/*
 * Builds a secondary-button callback that runs the secondary action's click inside the flow
 * controller.
 */
package com.fendetra.flowrunner.mobile

/**
 * Return a secondary button click action.
 */
fun botPageSecondaryClick(
    inputs: Inputs?,
    delegate: AsyncFlowController.AsyncFlowDelegate
): () -> Unit {
    return {
        delegate.runInFlowController {
            (inputs as Inputs.SecondaryAction).onClick.invoke()
        }
    }
}
