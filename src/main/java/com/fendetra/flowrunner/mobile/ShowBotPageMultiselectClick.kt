package com.fendetra.flowrunner.mobile

/** Runs the multiselection handler with the selected values inside the flow controller. */
class ShowBotPageMultiselectClick (
    private val input: Inputs,
    private val asyncDelegate: AsyncFlowController.AsyncFlowDelegate
): (List<String>?) -> Unit {
    override fun invoke(results: List<String>?) {
        // A null results list is passed through, not replaced; input must be
        // Inputs.Multiselection.
        asyncDelegate.controller.runInFlowController {
            (input as Inputs.Multiselection).onClick(results)
        }
    }
}
