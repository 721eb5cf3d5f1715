/*
 * Runs once a success handler's Completable completes and marks the tracked request as succeeded.
 * A null request id is skipped.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Action

internal class CompletionAction(
    private val requestId: Long?,
    private val api: Api
) : Action {

    override fun run() {
        if (requestId != null) {
            api.lazyRestRequestService.value.registerRequestSuccess(requestId)
        }
    }
}
