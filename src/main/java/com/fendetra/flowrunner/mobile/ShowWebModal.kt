package com.fendetra.flowrunner.mobile

class ShowWebModal internal constructor(
    private val delegate: AsyncFlowController.AsyncFlowDelegate,
    private val uri: String,
    private val onClose: () -> Unit
) {
    /**
     * onClose is never called directly here; it runs only inside the delegate's close callback.
     */
    suspend operator fun invoke() {
        delegate.delegate.showWebModal(uri) {
            // The close callback is handed back to the flow controller
            delegate.controller.runInFlowController {
                onClose()
            }
        }
    }
}
