package com.fendetra.patientapp.core.auth

/**
 * Takes the tokens of a verified code into the state; the patient identifier stays.
 */
class VerifyCodeUpdate(private val body: SubmitChallengeAnswerResponse) : (AuthServiceImpl2.State) -> AuthServiceImpl2.State {
    override fun invoke(state: AuthServiceImpl2.State): AuthServiceImpl2.State = state.copy(
        accessToken = body.accessToken,
        internalRefreshToken = body.refreshToken,
        auth0RefreshToken = body.legacyRefreshToken
    )
}
