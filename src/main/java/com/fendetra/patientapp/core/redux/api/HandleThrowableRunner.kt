/*
 * Handles a failed request on the main-thread scheduler, choosing between deferring the call for
 * retry and reporting the failure.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import retrofit2.HttpException

internal class HandleThrowableRunner(
    private val throwable: Throwable,
    private val api: Api,
    private val allowAutomaticRetry: Boolean,
    private val originalCall: NetworkCall,
    private val requestId: Long?
) : () -> Unit {

    override fun invoke() {
        // If it's a 400 level response, there's no need to retry
        var deferred = false
        // Any error other than an HTTP 4xx, such as a 500 or an IOException, turns on offline
        // mode. A 404 skips this step, and so does a 401 when refresh is off.
        if (!(throwable is HttpException && throwable.code() in 400..499)) {
            api.lazyRestRequestService.value.setOfflineMode(true)

            if (allowAutomaticRetry) {
                // The defer calls return whether the call was kept for a later retry.
                deferred = if (originalCall.isEncounterCall) {
                    api.lazyRestRequestService.value.deferEncounterAction(originalCall)
                } else {
                    api.lazyRestRequestService.value.deferAction(originalCall)
                }
            }
        }

        // The failure is reported only when the call was not deferred, which happens when retry is
        // off or the defer call returned false.
        if (requestId != null && !deferred) {
            api.lazyRestRequestService.value.registerRequestFailure(requestId, throwable)
        }
    }

}
