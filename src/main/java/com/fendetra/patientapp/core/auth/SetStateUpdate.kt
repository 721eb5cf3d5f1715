package com.fendetra.patientapp.core.auth

/**
 * Replaces the whole state with the given one.
 */
class SetStateUpdate(private val newState: AuthServiceImpl2.State) : (AuthServiceImpl2.State) -> AuthServiceImpl2.State {
    override fun invoke(state: AuthServiceImpl2.State): AuthServiceImpl2.State = newState
}
