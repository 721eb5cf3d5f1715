package com.fendetra.flowrunner.mobile

/**
 * Load a flow and pass the loaded [flow] to [response.success]
 * inside the flow controller.
 */
suspend fun AsyncFlowController.AsyncFlowDelegate.loadFlow(response: LoadFlowResponse) {
    // The caller's response is wrapped so success reaches it only through runInFlowController.
    this.delegate.loadFlow(object : LoadFlowResponse {
        override fun success(flow: String) {
            this@loadFlow.runInFlowController {
                response.success(flow)
            }
        }
    })
}
