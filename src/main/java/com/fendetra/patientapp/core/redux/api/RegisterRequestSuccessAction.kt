/*
 * RxJava Action that, when run, reports its request id as succeeded through the rest request
 * service.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.functions.Action

class RegisterRequestSuccessAction(private val requestId: Long?, private val api: Api) : Action {

    override fun run() {
        // A null id skips the call entirely.
        if (requestId != null) {
            api.lazyRestRequestService.value.registerRequestSuccess(requestId)
        }
    }
}
