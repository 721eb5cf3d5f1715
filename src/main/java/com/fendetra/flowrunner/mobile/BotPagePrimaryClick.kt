/*
 * Builds a primary-button callback; the cast runs at click time, so non-PrimaryAction inputs throw
 * then.
 */
package com.fendetra.flowrunner.mobile

/**
 * Return a primary button click action.
 */
fun botPagePrimaryClick(
    inputs: Inputs?,
    delegate: AsyncFlowController.AsyncFlowDelegate
): () -> Unit {
    return {
        delegate.runInFlowController {
            (inputs as Inputs.PrimaryAction).onClick.invoke()
        }
    }
}
