/*
 * Hands each emitted legacy auth state straight to the feature-flagged service's setLegacyState,
 * so a stream can subscribe with it directly.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import io.reactivex.functions.Consumer

class LegacyStateForwarder(
        private val service: FeatureFlaggedAuthService
) : Consumer<AuthServiceImpl.AuthState> {
    override fun accept(value: AuthServiceImpl.AuthState) {
        service.setLegacyState(value)
    }
}
