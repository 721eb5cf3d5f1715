/*
 * Extracts the account id from an auth state as an Optional, for streams that cannot carry null
 * values.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class AuthAccountIdOptionalFunction : Function<AuthServiceImpl.AuthState, Optional<String>> {
    override fun apply(state: AuthServiceImpl.AuthState) = state.accountId.asOptional()
}
