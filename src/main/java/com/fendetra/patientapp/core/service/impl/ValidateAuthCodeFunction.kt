package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.ObserverCreationInfo
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A RxJava function that validates an authorization code for the given phone number
 */
class ValidateAuthCodeFunction(
    private val impl: AuthServiceImpl,
    private val phoneNumber: String,
    private val authorizationCode: String
) : Function<ObserverCreationInfo, Single<Any>> {
    override fun apply(value: ObserverCreationInfo)= value.run {
        // Starts the request; its response arrives through the observable for this request id
        impl.auth0Api.validateCode(restRequestId, phoneNumber, authorizationCode)

        // Subscribers get AuthCodeSuccess or AuthCodeFailure instead of the raw response, and only
        // the response's success flag decides which.
        observable.map(AuthCodeResultMapper)
    }
}
