/*
 * Adapts a Kotlin lambda to an RxJava Consumer of ValidateCodeResponse, passing each emitted
 * response to the lambda exactly as received, with no checks.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeResponse

import io.reactivex.functions.Consumer

class Auth0ValidateCodeConsumer(private val function: (ValidateCodeResponse) -> Unit) : Consumer<ValidateCodeResponse> {

    override fun accept(response: ValidateCodeResponse) {
        function.invoke(response)
    }
}
