package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal

/**
 * Writes the current patient identifier into the state, keeping the tokens.
 */
class AttemptSessionRestoreUpdate(
    private val impl: AuthServiceImpl2,
    private val patientIdentifier: PatientIdentifierInternal
) : (AuthServiceImpl2.State) -> AuthServiceImpl2.State {
    override fun invoke(state: AuthServiceImpl2.State): AuthServiceImpl2.State =
        state.copy(patientIdentifier = with(impl) { patientIdentifier.serialize() })
}
