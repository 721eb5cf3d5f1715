/*
 * Builds the standalone KB service Retrofit through KBServiceNetworkingModule and points it at a
 * stub server that belongs to this test alone. That server's probe route answers 401 unless the
 * bearer token is "new". A fake TokenManager streams "old" as the current token, counts refresh
 * calls and returns a chosen token, or none, from each refresh. Each probe records the tokens the
 * server saw and returns the final HTTP code. The tests check that a good refresh repeats the
 * request once with the new token, and that a failed refresh hands the 401 back.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.config.OwnStandIn
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.stubserver.StubHttpException
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

// The KB service client as the graph builds it: a 401 asks the token manager for a new token once.
@RunWith(RobolectricTestRunner::class)
class KBServiceNetworkingModuleTest {
    /**
     * Starting the server also sets the local-server property, so the Production config's URLs
     * resolve to this server; close() in stop puts the previous property back.
     */
    private val standIn = OwnStandIn()
    private val server = standIn.server
    /**
     * The bearer tokens the server saw, in arrival order; a request without one adds null.
     */
    private val tokensSent = mutableListOf<String?>()
    private var refreshes = 0

    /**
     * Every refresh is counted. A null refreshed token becomes an absent Optional, which stands
     * for a failed refresh.
     */
    private fun tokenManager(refreshed: String?) = object : TokenManager {
        override fun refreshAuthToken(): Single<Optional<String>> {
            refreshes++
            return Single.just(Optional.fromNullable(refreshed))
        }
        // A BehaviorSubject with "old" as its default, so the first request carries the old token.
        override val authTokenStream: Observable<Optional<String>> = BehaviorSubject.createDefault(Optional.of("old"))
    }

    /**
     * Resolves "kb-probe" against the Retrofit base URL and runs it through Retrofit's call
     * factory, which is the client the module built with its interceptor and token handling. use
     * closes the response once its code has been read.
     */
    private fun probe(refreshed: String?): Int {
        val retrofit = KBServiceNetworkingModule().provideStandaloneKbServiceRetrofit(
            OkHttpClient(), PartnerKeyHeaderInterceptor("partner-1"), Retrofit.Builder(), tokenManager(refreshed),
            EnvironmentConfig.Production
        )
        val request = Request.Builder().url(retrofit.baseUrl().resolve("kb-probe")!!).build()
        return retrofit.callFactory().newCall(request).execute().use { it.code() }
    }

    @Before
    fun route() {
        server.get("/kb-probe") { request ->
            tokensSent += request.bearer
            // Any token other than "new", including none, is answered with a 401.
            if (request.bearer == "new") mapOf("ok" to true) else throw StubHttpException(401, "expired")
        }
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRepeatedWithIt() {
        // Trace: "old" gets a 401, the refresh returns "new", and the repeated request gets a 200.
        // The server saw both tokens in that order, and the refresh ran once.
        assertEquals(200, probe("new"))
        assertEquals(listOf("old", "new"), tokensSent)
        assertEquals(1, refreshes)
    }

    // A failed refresh passes the 401 on to the caller without another try.
    @Test
    fun aFailedRefreshPassesThe401On() {
        // The refresh returns no token, so the first 401 is what the caller gets; the server saw
        // one request and the refresh ran once.
        assertEquals(401, probe(null))
        assertEquals(listOf("old"), tokensSent)
        assertEquals(1, refreshes)
    }
}
