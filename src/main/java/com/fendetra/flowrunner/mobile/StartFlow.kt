/*
 * Runs the controller's process workflow and then its waiting events, keeping runCount raised for
 * as long as they run.
 */
package com.fendetra.flowrunner.mobile

class StartFlow internal constructor(private val asyncController: AsyncFlowController) {
    suspend operator fun invoke() {
        asyncController.controller.runCount++
        try {
            asyncController.controller.executeProcessWorkflow()
            asyncController.controller.processWaitingEvents()
        } finally {
            asyncController.controller.runCount--
        }
    }
}
