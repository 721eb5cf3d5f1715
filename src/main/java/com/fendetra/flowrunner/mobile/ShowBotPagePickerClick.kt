package com.fendetra.flowrunner.mobile

/** Runs the picker's click handler with the chosen value inside the flow controller. */
class ShowBotPagePickerClick (
    private val input: Inputs,
    private val asyncDelegate: AsyncFlowController.AsyncFlowDelegate
): (String) -> Unit {
    override fun invoke(result: String) {
        // The chosen string goes unchanged to the picker; input must be Inputs.Picker.
        asyncDelegate.controller.runInFlowController {
            (input as Inputs.Picker).onClick(result)
        }
    }
}
