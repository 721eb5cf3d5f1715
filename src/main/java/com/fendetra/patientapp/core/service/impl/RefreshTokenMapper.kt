/*
 * Sends a refresh for the captured token under the request id from the creation info and returns
 * that info's Single; AuthRefreshFunction applies it through flatMap on a fresh request observer.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.ObserverCreationInfo

import io.reactivex.Single
import io.reactivex.functions.Function

internal class RefreshTokenMapper(private val impl: AuthServiceImpl, private val token: Auth0TokenCollection) : Function<ObserverCreationInfo, Single<RestRequestResponse>> {
    override fun apply(creationInfo: ObserverCreationInfo) = creationInfo.let { (requestId, executor) ->
        impl.auth0Api.refresh(requestId, token)
        executor
    }
}
