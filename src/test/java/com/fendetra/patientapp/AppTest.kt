package com.fendetra.patientapp

import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.android.Log986
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.logging.CrashReporterUncaughtExceptionHandler
import com.fendetra.stubserver.LogState
import com.fendetra.stubserver.StubServer
import org.acra.ACRA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The manifest's application starts, builds the graph and installs crash reporting. */
class AppTest : FromAppStart() {

    @Test
    fun startBuildsTheGraphAndChainsTheCrashHandler() {
        assertTrue(RuntimeEnvironment.getApplication() is App)

        val component = SDK98point6Internal.component
        assertEquals(SDK98point6Internal.PatientDetails.sessionId, component.sessionId())
        assertEquals(StubServer.shared.url, component.environmentConfig().kbServiceUrl)
        assertSame(component.log986Logger(), Log986.logger)

        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashReporterUncaughtExceptionHandler)
        // Reads the private "handler" field: the installed handler must wrap ACRA's reporter, so
        // crashes pass on to it.
        assertSame(ACRA.getErrorReporter(), ReflectionHelpers.getField<Any>(handler, "handler"))

        val metrics = LogState.of(StubServer.shared).metrics
        assertTrue(waitFor { metrics.any { "NewInstance" in it } })
    }

    /**
     * Checks every 20 ms for up to 10 s and returns false on timeout, so the caller's assertTrue
     * fails; unlike waitForMainThread it never idles the main looper.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
        return true
    }
}
