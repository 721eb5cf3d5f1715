package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.impl.AuthServiceImpl

import io.reactivex.Observable

/**
 * Interface for a service that allows the current auth compatibility mode to be set self-referentially.
 */
interface AuthCompatibilityService {
    /** Stream of compatibility state, used to determine routing for calls to the auth interface. */
    val compatibilityState: Observable<AuthServiceImpl.AuthState>

    /** Sets the auth state used by the Auth Compatibility layer */
    fun setAuthState(newState: AuthServiceImpl.AuthState)
}
