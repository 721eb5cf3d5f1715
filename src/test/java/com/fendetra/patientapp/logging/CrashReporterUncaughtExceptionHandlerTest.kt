/*
 * Calls CrashReporterUncaughtExceptionHandler directly with two fakes. A proxied ErrorReporter
 * records putCustomData pairs into a map and returns null for every call. A previous handler
 * captures the Throwable it receives. The assertions check four custom-data keys and that the same
 * Throwable instance is passed on.
 */
package com.fendetra.patientapp.logging

import com.fendetra.flowrunner.android.debug.FlowDiagnostics
import java.lang.reflect.Proxy
import org.acra.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A crash is reported with the session's data, then passed on to the handler that was there before. */
@RunWith(RobolectricTestRunner::class)
class CrashReporterUncaughtExceptionHandlerTest {

    @Test
    fun aCrashCarriesTheSessionDataAndReachesThePreviousHandler() {
        val data = mutableMapOf<String, String>()
        // Returning null works only for methods whose result is void or an object. A method
        // returning a primitive would throw when the proxy's null is unboxed.
        val reporter = Proxy.newProxyInstance(ErrorReporter::class.java.classLoader, arrayOf(ErrorReporter::class.java)) { _, method, args ->
            if (method.name == "putCustomData") data[args[0] as String] = args[1] as String
            null
        } as ErrorReporter
        var passedOn: Throwable? = null
        val crash = IllegalStateException("boom")
        // Set on the shared CrashReporter object before the call, and it stays set after the test;
        // the handler copies it to the 'account' key.
        CrashReporter.accountId = "acct-7"

        CrashReporterUncaughtExceptionHandler(
            object : AcraWrapper { override fun getErrorReporter() = reporter },
            Thread.UncaughtExceptionHandler { _, e -> passedOn = e },
            "session-1",
            FlowDiagnostics
        ).uncaughtException(Thread.currentThread(), crash)

        assertEquals("session-1", data["Session-Id"])
        assertEquals("acct-7", data["account"])
        assertEquals("FATAL", data["level"])
        // The value is the throwable's toString, which includes the class name, not just the
        // message.
        assertEquals(crash.toString(), data["msg"])
        assertSame(crash, passedOn)
    }
}
