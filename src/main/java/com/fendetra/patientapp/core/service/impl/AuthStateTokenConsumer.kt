/*
 * Pushes a copy of the given auth state into the shared state cache with the new token collection
 * and its refresh token; other fields stay unchanged.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection

import io.reactivex.functions.Consumer

internal class AuthStateTokenConsumer(private val collection: Auth0TokenCollection) : Consumer<AuthServiceImpl.AuthState> {

    override fun accept(state: AuthServiceImpl.AuthState) = AuthServiceImpl.stateCache.onNext(
            state.copy(
                    token = collection,
                    internalRefreshToken = collection.refreshToken
            )
    )

}
