package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.ObserverCreationInfo
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A RxJava function that requests an authorization code for the given phone number
 */
class RequestAuthCodeFunction(
    private val impl: AuthServiceImpl,
    private val phoneNumber: String
) : Function<ObserverCreationInfo, Single<*>> {
    /**
     * Only a request is fired here; the response itself is delivered later through this info's
     * observable.
     */
    override fun apply(value: ObserverCreationInfo)= value.run {
        // Starts the request; its response arrives through the observable for this request id
        impl.auth0Api.getCode(restRequestId, phoneNumber)

        // Subscribers get the mapped result from AuthPhoneResultFunction, not the raw
        // RestRequestResponse.
        observable.map(AuthPhoneResultFunction())
    }
}
