/*
 * Extracts the token collection from an auth state as an Optional, for streams that cannot carry
 * null values.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class AuthTokenOptionalFunction : Function<AuthServiceImpl.AuthState, Optional<Auth0TokenCollection>> {
    override fun apply(state: AuthServiceImpl.AuthState) = state.token.asOptional()
}
