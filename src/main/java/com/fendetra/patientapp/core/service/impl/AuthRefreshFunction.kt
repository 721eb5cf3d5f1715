/*
 * With a token in the auth state, builds a request observer and lets RefreshTokenMapper send the
 * refresh; without a token, returns an empty Maybe.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class AuthRefreshFunction(private val impl: AuthServiceImpl) : Function<AuthServiceImpl.AuthState, Maybe<RestRequestResponse>> {

    override fun apply(state: AuthServiceImpl.AuthState) = state.token?.let { token ->
        impl.restRequestService.createRequestObserver().flatMap(RefreshTokenMapper(impl, token)).toMaybe()
    } ?: Maybe.empty()

}
