package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal

import io.reactivex.Completable
import io.reactivex.functions.Function

import kotlin.Pair

internal class AuthStateRestoreFunction(private val impl: AuthServiceImpl, private val internal: PatientIdentifierInternal) : Function<Pair<AuthServiceImpl.AuthState, Optional<AuthServiceImpl.AuthState>>, Completable> {

    companion object {
        internal const val SIGNED_OUT_EXPIRATION_WINDOW_HOURS = 24
    }

    /**
     * Steps run in this order: serialize the identifier, drop it from the cached state, then
     * decide what to do with the stored state.
     */
    override fun apply(it: Pair<AuthServiceImpl.AuthState, Optional<AuthServiceImpl.AuthState>>): Completable {
        val (currentState, storedState) = it
        with(impl) { internal.serialize() }
        val cleanState = currentState.copy(patientIdentifier = null)
        AuthServiceImpl.stateCache.onNext(cleanState)
        // With no stored state there is nothing to restore or clear.
        return storedState.orNull()?.let { state ->
            when {
                //A signed-in patient identifier together with another stored identifier resets the saved state
                internal is PatientIdentifierInternal.PatientSignedIn && state.patientIdentifier != null && state.patientIdentifier != with(impl) { internal.serialize() } -> {
                    with(impl) { internal.serialize() }
                    // Reset the state cache and persist the reset state
                    val resetState = AuthServiceImpl.AuthState(patientIdentifier = null)
                    AuthServiceImpl.stateCache.onNext(resetState)
                    impl.persistenceService.setValue("Auth.state", resetState)
                }
                // If there is an active session, preserve it
                currentState.token != null -> Completable.complete()
                // A sign-in within the window from this app version restores the stored state
                state.lastSignIn?.plusHours(SIGNED_OUT_EXPIRATION_WINDOW_HOURS)?.isAfterNow == true && state.lastSignInAppVersion == BuildConfig.APP_SEMANTIC_VERSION -> {
                    AuthServiceImpl.stateCache.onNext(state)
                    Completable.complete()
                }
                else -> impl.persistenceService.clearValue("Auth.state")
            }
        } ?: Completable.complete()
    }

}
