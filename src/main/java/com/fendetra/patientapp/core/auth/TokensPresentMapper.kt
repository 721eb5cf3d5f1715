/*
 * Returns true only when the state is non-null and holds both an access token and an internal
 * refresh token.
 */
package com.fendetra.patientapp.core.auth

import io.reactivex.functions.Function

object TokensPresentMapper : Function<AuthServiceImpl2.State, Boolean> {
    override fun apply(value: AuthServiceImpl2.State?): Boolean {
        return value?.accessToken != null && value.internalRefreshToken != null
    }
}
