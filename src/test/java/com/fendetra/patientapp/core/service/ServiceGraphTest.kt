package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.App
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The services as the app's graph builds them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ServiceGraphTest {

    companion object {
        /** The stand-in runs (and its URL is set) before the application is created. */
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            StubServer.shared
        }
    }

    @Test
    fun graphsPersistenceKeepsAValue() {
        val persistence = SDK98point6Internal.component.persistenceService()

        persistence.setValue("services.test", "kept").blockingAwait()

        assertEquals("kept", persistence.getString("services.test").blockingGet().orNull())
    }

    @Test
    fun graphsPracticeServiceReadsTheStandIn() {
        assertEquals(true, SDK98point6Internal.component.practiceService().opened.blockingFirst())
    }
}
