package com.fendetra.flowrunner.mobile

/** Runs the enum action's click handler inside the flow controller. */
class ShowBotPageEnumActionClick (
    private val input: Inputs,
    private val asyncDelegate: AsyncFlowController.AsyncFlowDelegate
): () -> Unit {
    override fun invoke() {
        // Input must be Inputs.EnumAction; a mismatch throws when this block runs.
        asyncDelegate.controller.runInFlowController {
            (input as Inputs.EnumAction).onClick()
        }
    }
}
