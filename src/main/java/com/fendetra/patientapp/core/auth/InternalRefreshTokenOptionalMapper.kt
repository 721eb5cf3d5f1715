/*
 * Maps an auth state to an Optional of its internal refresh token, absent when either the state or
 * the token is null.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object InternalRefreshTokenOptionalMapper : Function<AuthServiceImpl2.State, Any> {
    override fun apply(value: AuthServiceImpl2.State?): Any {
        return value?.internalRefreshToken.asOptional()
    }
}
