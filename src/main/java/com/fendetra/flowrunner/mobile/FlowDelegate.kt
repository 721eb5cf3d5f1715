/*
 * Declares host-side operations with no implementation here: only loadParameters returns a value
 * (Parameters), the others return Unit, and showWebModal and configureHeaderButton take lambdas
 * for the implementer to invoke.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.TypedValue

interface FlowDelegate {
    fun loadFlow(response: LoadFlowResponse)
    fun loadParameters(): Parameters
    fun showLoadingScreen()
    fun showErrorBanner(message: String)
    fun showBotPage(messages: List<String>, inputs: List<Inputs>)
    fun showWebModal(url: String, onDismiss: () -> Unit)
    fun configureHeaderButton(type: HeaderButtonType, onClick: () -> Unit)
    fun logEvents(logs: List<Log>)
    fun abnormalTermination(errors: List<ProcessingError>)
    fun flowEndedWithResult(result: String, value: TypedValue?)
}
