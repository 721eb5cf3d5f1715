/*
 * Sends a medical-history request through the network delegate's own delegate. When a result type
 * arrives in the callback, the response handler is run through the controller's
 * runInFlowController instead of directly inside the delegate's callback.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType

class MakeMedicalRequest internal constructor(
    private val delegate: AsyncFlowController.AsyncFlowNetworkDelegate,
    private val request: SetMedicalHistory.Request,
    private val response: (NetworkRequestResultType) -> Unit
) {
    suspend operator fun invoke() {
        delegate.delegate.makeMedicalRequest(request) { resultType ->
            // The result is delivered back on the flow controller
            delegate.controller.runInFlowController {
                response(resultType)
            }
        }
    }
}
