/*
 * Reruns a network call's actions, passing the call itself, once a response reports success;
 * failed responses are ignored.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.NetworkCall

import io.reactivex.functions.Consumer

internal class AuthCallRetryConsumer(private val call: NetworkCall): Consumer<RestRequestResponse> {
    override fun accept(t: RestRequestResponse) {
        val (success) = t
        if (success) {
            call.actions(call)
        }
    }
}
