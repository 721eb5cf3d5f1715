/*
 * Signed in only when both the token and the account id are non-null.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

internal class AuthSignedInFunction : Function<AuthServiceImpl.AuthState, Boolean> {
    override fun apply(state: AuthServiceImpl.AuthState) = state.token != null && state.accountId != null
}
