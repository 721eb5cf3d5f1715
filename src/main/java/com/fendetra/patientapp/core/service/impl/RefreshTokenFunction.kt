package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.ObserverCreationInfo
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * RxJava function to fetch new tokens using old ones
 */
class RefreshTokenFunction(
    val impl: AuthServiceImpl,
    private val collection: Auth0TokenCollection
) : Function<ObserverCreationInfo, Single<RestRequestResponse>> {
    override fun apply(creationInfo: ObserverCreationInfo) = creationInfo.run {
        // Starts the request; its response arrives through the observable for this request id
        impl.auth0Api.refresh(restRequestId, collection)

        // The response is returned unmapped, so callers must check the success flag and read the
        // new tokens from RestRequestResponse themselves.
        observable
    }
}
