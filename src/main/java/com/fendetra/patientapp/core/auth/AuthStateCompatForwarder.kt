/*
 * Forwards each emitted legacy auth state to the new service's compatibility layer through
 * setAuthState, unchanged and unfiltered.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import io.reactivex.functions.Consumer

class AuthStateCompatForwarder(
        val service: FeatureFlaggedAuthService
) : Consumer<AuthServiceImpl.AuthState> {
    override fun accept(newState: AuthServiceImpl.AuthState) {
        service.newServiceCompatibilityLayer.setAuthState(newState)
    }
}
