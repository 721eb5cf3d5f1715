/*
 * Runs TermsServiceImpl against the stub server. The test reads the terms state and accepts the
 * latest version of all three documents. It then reads the state again and expects the EULA's
 * latest version to be recorded as accepted.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.service.AcceptTermsSuccess
import com.fendetra.patientapp.core.service.KbTestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TermsServiceImplTest {
    private val network = KbTestClient()
    private val service = TermsServiceImpl(KbTestClient.RecordingLogger(), RestRequestServiceImpl(), network.target<TermsApiTarget>())

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun acceptingTheLatestTermsRecordsThem() {
        val before = service.termsState().blockingGet()
        // A fresh client is built for each test instance, so nothing has been accepted before this
        // point.
        assertNull(before.androidEula.currentlyAccepted)

        val result = service.acceptTerms(before.androidEula.latest, before.privacyPolicy.latest, before.privacyPractices.latest).blockingGet()

        assertEquals(AcceptTermsSuccess, result)
        assertEquals(before.androidEula.latest, service.termsState().blockingGet().androidEula.currentlyAccepted)
    }
}
