/*
 * Turns an OS back gesture into a flow event. When the driver shows bot input, the first back- or
 * exit-navigation action is logged and queued as an ActionEvent.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowschema.models.actions.shared.ActionType

class SystemBackNavigation internal constructor(
    private val asyncController: AsyncFlowController
) {
    suspend operator fun invoke() {
        val controller = asyncController.controller

        val presentationModel = controller.driver.presentationModel
        // Any other presentation model, including null, makes this a no-op.
        if (presentationModel is BotInputPresentationModel) {
            val exitAction =
                presentationModel.actions?.firstOrNull {
                    it.type == ActionType.BACK_NAVIGATION || it.type == ActionType.EXIT_NAVIGATION
                }

            if (exitAction != null) {
                controller.recordDebuggingMessage(
                    "Header button selected using OS action. ID: ${exitAction.id}"
                )
                controller.addEvent(
                    ActionEvent(exitAction.id, null, controller.driver.timeInMillisecondsSince1970),
                )
            }
        }
    }
}
