/*
 * Drives Auth0ApiTarget through a KbTestClient and its stub server. One test asks for a texted
 * code, reads the issued code from the server's SignInState and validates it for tokens. It then
 * trades the refresh token through delegation for an id token that differs from the first. The
 * other test asks for a code and submits a wrong one, which must fail with an HTTP 403.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.state.models.auth0.DelegationRequest
import com.fendetra.patientapp.core.redux.state.models.auth0.GetCodeRequest
import com.fendetra.patientapp.core.redux.state.models.auth0.ValidateCodeRequest
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import retrofit2.HttpException

class Auth0ApiTargetTest {
    /**
     * The client is built with a null phone number, and its server is shut down after each test.
     */
    private val client = KbTestClient(phoneNumber = null)
    private val target = client.target<Auth0ApiTarget>()
    private val phone = "+12065550123"

    @After
    fun stop() = client.shutdown()

    /**
     * Builds a validation request with fixed client, connection and grant fields, plus the test
     * phone, the given code and the API's scope, then blocks for the result.
     */
    private fun validate(code: String) = target.validateCode(
        ValidateCodeRequest("client", "sms", "password", phone, code, Auth0Api.SCOPE, "device")
    ).blockingGet()

    // The older sign-in: a texted code is exchanged for tokens, and the refresh token buys a new id token.
    @Test
    fun aTextedCodeGivesTokensAndTheRefreshTokenANewIdToken() {
        target.getCode(GetCodeRequest("client", "sms", phone, "code")).blockingAwait()
        // codeFor reads the code the server issued for this phone; the !! fails the test if no
        // code was issued.
        val tokens = validate(SignInState.of(client.server).codeFor(phone)!!)

        val renewed = target.delegation(DelegationRequest("client", Auth0Api.GRANT_TYPE, tokens.refreshToken, Auth0Api.SCOPE)).blockingGet()

        // Delegation comes back wrapped, so the HTTP code and body are read from its response
        // rather than thrown.
        assertEquals(200, renewed.response()!!.code())
        assertNotEquals(tokens.idToken, renewed.response()!!.body()!!.idToken)
    }

    @Test
    fun aWrongCodeIsRefused() {
        target.getCode(GetCodeRequest("client", "sms", phone, "code")).blockingAwait()

        // The cast fails the test if validation succeeds or throws something other than an
        // HttpException.
        val refusal = runCatching { validate("000000") }.exceptionOrNull() as HttpException

        assertEquals(403, refusal.code())
    }
}
