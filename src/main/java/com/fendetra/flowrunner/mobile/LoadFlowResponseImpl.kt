/*
 * On success, wraps the loaded flow string into a FlowEvent and passes it to the controller's
 * event list.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration

class LoadFlowResponseImpl(
    val controller: FlowController,
    val delegate: FlowDelegate,
    var driver: BasicFlowDriver,
    val runner: FlowRunnerConfiguration
): LoadFlowResponse {
    override fun success(flow: String) {
        // The timestamp is read from the driver at callback time, in milliseconds since 1970.
        val event = FlowEvent(flow, runner, driver.timeInMillisecondsSince1970)
        controller.addEvent(event)
    }
}
