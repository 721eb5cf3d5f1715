/*
 * Adapts a Kotlin lambda to an RxJava Consumer of DelegationResponse, passing each emitted
 * response through unchanged so callers can subscribe with a plain function.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationResponse

import io.reactivex.functions.Consumer

class Auth0RefreshConsumer(private val function: (DelegationResponse) -> Unit) : Consumer<DelegationResponse> {

    override fun accept(delegationResponse: DelegationResponse) {
        function.invoke(delegationResponse)
    }
}
