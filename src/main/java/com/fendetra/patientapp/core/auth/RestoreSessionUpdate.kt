package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.impl.AuthServiceImpl

/**
 * Fills the state from a saved session; its token's idToken is the internal access token.
 */
class RestoreSessionUpdate(private val savedState: AuthServiceImpl.AuthState) : (AuthServiceImpl2.State) -> AuthServiceImpl2.State {
    override fun invoke(state: AuthServiceImpl2.State): AuthServiceImpl2.State = state.copy(
        accessToken = savedState.token?.idToken,
        internalRefreshToken = savedState.internalRefreshToken,
        auth0RefreshToken = savedState.token?.refreshToken
    )
}
