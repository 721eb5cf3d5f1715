/*
 * Takes services from SDK98point6Internal.component as the app started by FromAppStart wires them,
 * and checks one round trip through each. Persistence must store and return a string, and the
 * practice service must report opened as true.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The services as the app's graph builds them, against the stand-in. */
class ServiceGraphTest : FromAppStart() {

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
