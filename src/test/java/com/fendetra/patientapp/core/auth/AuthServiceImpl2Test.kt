/*
 * Drives `AuthServiceImpl2` against the server from `OwnStandIn`, with one in-memory persistence
 * shared by every service instance. `newService` builds a new service through the generated
 * factory each time, so a second instance acts as an app restart that reads what the first one
 * stored. The tests cover sign-in, restoring the session from storage, renewing tokens, logout and
 * a wrong code.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.config.OwnStandIn
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.stubserver.SignInState
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthServiceImpl2Test {
    private val standIn = OwnStandIn()
    private val server = standIn.server
    /**
     * This map outlives each service instance, which is what lets a new instance restore the
     * session.
     */
    private val persistence = KbTestClient.MemoryPersistence()
    private val phone = "+12065550125"

    // Built the way the app's graph builds it: production config, which the stand-in's URL overrides here.
    private fun newService() = AuthService2Module_Companion_ProvideAuthServiceImpl2Factory(
        Provider { EnvironmentConfig.Production }, Provider { "partner-1" }, Provider<PersistenceService> { persistence }
    ).get() as AuthServiceImpl2

    @After
    fun stop() = standIn.close()

    /**
     * `loginWithPhone` must succeed before `verifyCode`, which sends the code the server issued
     * for this phone.
     */
    private fun AuthServiceImpl2.signIn(): Boolean {
        assertTrue(loginWithPhone(phone).blockingGet())
        return verifyCode(phone, SignInState.of(server).codeFor(phone)!!).blockingGet()
    }

    // Code -> tokens, kept in storage; a new start restores them, a refresh renews them, sign-out revokes them.
    @Test
    fun signInRestoreRefreshAndSignOut() {
        val service = newService()
        assertTrue(service.signIn())
        assertTrue(service.isLoggedIn.blockingFirst())
        assertTrue(service.accountId.blockingFirst().isPresent)

        // A new instance holds no session in memory, so the restored token can only come from
        // persistence.
        val restarted = newService()
        assertTrue(restarted.attemptSessionRestore(PatientIdentifierInternal.StandaloneAppIdentifier).blockingGet())
        val restoredToken = restarted.accessToken.blockingFirst().get()
        assertEquals(service.accessToken.blockingFirst().get(), restoredToken)

        // Renewing replaces the access token; the refresh token read next is the one that logout
        // revokes.
        assertTrue(restarted.renewRefreshToken().blockingGet())
        assertNotEquals(restoredToken, restarted.accessToken.blockingFirst().get())
        val refreshToken = restarted.refreshToken.blockingFirst().get()

        restarted.logout()
        assertFalse(restarted.isLoggedIn.blockingFirst())
        // By the time `logout` returns, the stored `AUTH_STATE` entry is already gone.
        assertFalse(persistence.values.containsKey(AuthServiceImpl2.AUTH_STATE))
        // The revoke goes out in the background: wait for the token to die (delegate only reads it).
        val isLive = { runCatching { SignInState.of(server).delegate(refreshToken) }.isSuccess }
        // Polls up to 50 times at 100 ms each, about five seconds, before the final check.
        var waited = 0
        while (isLive() && waited++ < 50) Thread.sleep(100)
        assertFalse(isLive())
    }

    @Test
    fun aWrongCodeSignsNobodyIn() {
        val service = newService()
        assertTrue(service.loginWithPhone(phone).blockingGet())

        // A wrong code yields false rather than an error, leaves the user signed out, and stores
        // nothing that a new instance could restore.
        assertFalse(service.verifyCode(phone, "000000").blockingGet())
        assertFalse(service.isLoggedIn.blockingFirst())
        assertFalse(newService().attemptSessionRestore(PatientIdentifierInternal.StandaloneAppIdentifier).blockingGet())
    }

}
