package com.fendetra.flowrunner.mobile

/** Runs the free response handler with the entered text inside the flow controller. */
class ShowBotPageFreeResponseClick (
    private val input: Inputs,
    private val asyncDelegate: AsyncFlowController.AsyncFlowDelegate
): (String) -> Unit {
    override fun invoke(result: String) {
        // Entered text is forwarded as is; a non-FreeResponseAction input throws inside this
        // block.
        asyncDelegate.controller.runInFlowController {
            (input as Inputs.FreeResponseAction).onClick(result)
        }
    }
}
