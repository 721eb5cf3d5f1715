/*
 * Checks that one ClientLogService call sends a line to two places: the plain-text log target on
 * the StubServer and the console logger. The service is given a fixed session id and an account id
 * stream that holds one value. The test reads the level, tag, message, both ids and the extra data
 * back from the JSON body the server stored.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget
import com.fendetra.stubserver.LogState
import com.google.common.base.Optional
import com.google.gson.JsonParser
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ClientLogServiceTest {
    private val network = KbTestClient()
    /**
     * Records println and d calls as "tag: message" so the test can see what reached the console,
     * and drops i and e calls.
     */
    private val console = object : LogCatLogger {
        val lines = mutableListOf<String>()
        override fun println(priority: Int, tag: String, message: String) { lines += "$tag: $message" }
        override fun d(tag: String, message: String, throwable: Throwable?) { lines += "$tag: $message" }
        override fun i(tag: String, message: String, throwable: Throwable?) {}
        override fun e(tag: String, message: String, throwable: Throwable?) {}
    }
    private val service = ClientLogService(
        network.plainTextTarget<SumoLogicLogApiTarget>(),
        "session-1",
        Observable.just(Optional.of("account-1")),
        object : LoggingMetadataConfig { override val variant = "standard" },
        console,
    )

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun loggedLineReachesTheLogSinkWithItsSessionAndAccount() {
        service.logger("Checkout").warn("card declined", mapOf("code" to "402"))

        // The post is made off the test thread, so this polls up to 50 times at 100 ms for the
        // first stored log, then trims the body before parsing it.
        val line = JsonParser.parseString(network.await { LogState.of(network.server).logs.firstOrNull() }.trim()).asJsonObject
        assertEquals(listOf("WARN", "Checkout", "card declined", "session-1", "account-1", "402"),
            listOf("level", "tag", "message", "sessionId", "accountId", "code").map { line.get(it).asString })
        // The console line carries only the tag and the message, without the session, account or
        // data fields.
        assertEquals("Checkout: card declined", console.lines.first())
    }
}
