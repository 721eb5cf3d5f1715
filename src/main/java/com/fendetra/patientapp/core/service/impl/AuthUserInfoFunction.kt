/*
 * Sends a user info request under the request id from the creation info, then hands back that
 * info's Single for the caller to observe.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.ObserverCreationInfo

import io.reactivex.Single
import io.reactivex.functions.Function

internal class AuthUserInfoFunction(private val impl: AuthServiceImpl) : Function<ObserverCreationInfo, Single<RestRequestResponse>> {

    override fun apply(creationInfo: ObserverCreationInfo) = creationInfo.let { (requestId, executor) ->
        impl.auth0Api.getUserInfo(requestId)
        executor
    }

}
