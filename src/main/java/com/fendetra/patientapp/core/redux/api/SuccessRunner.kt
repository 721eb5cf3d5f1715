/*
 * Runs on the main-thread scheduler after a response arrives. It leaves offline mode, clears a
 * deferred action, runs onSuccess and then completes the request.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import io.reactivex.Completable

internal class SuccessRunner<T>(
    private val api: Api,
    private val originalCall: NetworkCall?,
    private val onSuccess: (t: T) -> Completable,
    private val response: T,
    private val requestId: Long?
) : () -> Unit {

    override fun invoke() {
        api.lazyRestRequestService.value.setOfflineMode(false)
        // A null call counts as not an encounter call, so the CompleteRequest path clears the
        // ordinary deferred action.
        if (originalCall?.isEncounterCall == true) {
            api.lazyRestRequestService.value.clearDeferredEncounterAction()
        } else {
            api.lazyRestRequestService.value.clearDeferredAction()
        }

        // Run the success handler, then complete the request
        onSuccess(response)
            .subscribe(CompletionAction(requestId, api))
    }

}
