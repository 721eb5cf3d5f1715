/*
 * Adapts a Kotlin lambda to an RxJava Consumer of GetUserInfoResponse, handing every emitted
 * response directly to the lambda.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.auth0.GetUserInfoResponse

import io.reactivex.functions.Consumer

class Auth0UserInfoConsumer(private val function: (GetUserInfoResponse) -> Unit) : Consumer<GetUserInfoResponse> {

    override fun accept(response: GetUserInfoResponse) {
        function.invoke(response)
    }
}
