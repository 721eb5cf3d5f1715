/*
 * Calls the auth API target directly through a `KbTestClient` with no phone number. The test
 * starts a passwordless login, answers the sms challenge with the code the stub server issued,
 * trades the refresh token for new tokens, then revokes it. `answer` wraps
 * `submitChallengeAnswers`, which takes both the sms code and a refresh token as challenge
 * answers, each named by its type.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AuthService2ApiTargetTest {
    private val client = KbTestClient(phoneNumber = null)
    private val target = client.target<AuthService2ApiTarget>()
    private val phone = "+12065550124"

    private fun answer(name: String, answer: String, accountId: String? = null) = target.submitChallengeAnswers(
        SubmitChallengeAnswerRequest(ChallengeAnswerIdentity(phone, accountId), listOf(ChallengeAnswer(name, answer)))
    ).blockingGet()

    @After
    fun stop() = client.shutdown()

    // The newer sign-in: code -> tokens, refresh -> new tokens, and a revoked refresh token no longer works.
    @Test
    fun codeRefreshAndRevoke() {
        // A 204 means the login started and returned no body.
        assertEquals(204, target.startPasswordlessLogin(PasswordlessLoginRequest(phone)).blockingGet().response()!!.code())
        val tokens = answer("sms", SignInState.of(client.server).codeFor(phone)!!).response()!!.body()!!

        val renewed = answer("refresh", tokens.refreshToken!!).response()!!.body()!!
        // A refresh must hand back a different access token.
        assertNotEquals(tokens.accessToken, renewed.accessToken)

        target.revokeToken(RevokeTokenRequest(renewed.refreshToken!!, "refreshToken", "account")).blockingGet()
        // After the revocation, the same refresh answer is refused with a 403.
        assertEquals(403, answer("refresh", renewed.refreshToken!!).response()!!.code())
    }
}
