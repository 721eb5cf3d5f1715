/*
 * Decides whether a saved auth session can be restored and returns a Single of that decision. The
 * input is a pair: whether a token already exists, and the optional saved state. It first applies
 * an AttemptSessionRestoreUpdate and emits legacy state. It then rejects a missing session and
 * clears a session that belongs to another signed-in patient. Only a recent session from the same
 * app version is restored; any other saved session is cleared from storage before false is
 * emitted.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import io.reactivex.Single
import io.reactivex.functions.Function

class AttemptSessionRestoreMapper(
    val impl: AuthServiceImpl2,
    val patientIdentifier: PatientIdentifierInternal
) : Function<Pair<*, *>, Any> {
    override fun apply(value: Pair<*, *>): Any {
        // The element types are not checked by this cast, so the first element must be a Boolean
        // and the second an Optional of AuthState, or a later use throws ClassCastException.
        val (tokenExists, savedAuthStateOptional) = value as Pair<Boolean, Optional<AuthServiceImpl.AuthState>>
        impl.updateState(AttemptSessionRestoreUpdate(impl, patientIdentifier))
        impl.emitLegacyState()

        val savedState = savedAuthStateOptional.orNull()
        if (savedState == null || savedState.token == null) {
            return Single.just(false)
        }
        if (patientIdentifier is PatientIdentifierInternal.PatientSignedIn && savedState.patientIdentifier != null) {
            // A saved session carrying another patient's identifier is not restored while a patient is
            // signed in; the saved session is cleared instead.
            val serializedIdentifier = with(impl) { patientIdentifier.serialize() }
            if (serializedIdentifier != savedState.patientIdentifier) {
                val clearState = AuthServiceImpl2.State(null, null, null, null)
                impl.updateState(SetStateUpdate(clearState))
                impl.saveSession()
                impl.emitLegacyState()
                return Single.just(false)
            }
        }

        // An existing token takes priority, so the saved state is not applied. For example, a
        // sign-in at 10:00 stays restorable until just before 10:00 the next day; at exactly
        // 10:00, isAfter is false and the else branch runs.
        return when {
            tokenExists -> {
                Single.just(false)
            }
            // The saved session is only reused within 24 hours of sign-in and for the same app version.
            savedState.lastSignIn?.plusHours(24)?.isAfter(impl.dateTimeNow()) == true
                    && savedState.lastSignInAppVersion == impl.getAppVersion() -> {
                impl.updateState(RestoreSessionUpdate(savedState))
                impl.emitLegacyState()
                Single.just(true)
            }
            else -> {
                // The stored "Auth.state" value is cleared first, and false is emitted only after
                // that clear completes.
                impl.persistenceService.clearValue("Auth.state").andThen(Single.just(false))
            }
        }
    }
}
