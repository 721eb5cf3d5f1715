package com.fendetra.flowrunner.mobile

/** Runs the web modal's close callback inside the flow controller. */
class ShowWebModalOpenClick(
    private val state: ShowWebModalState
): () -> Unit {
    override fun invoke() {
        // Invoking always runs onClose, routed through the modal state's controller.
        state.asyncDelegate.controller.runInFlowController {
            state.onClose()
        }
    }
}
