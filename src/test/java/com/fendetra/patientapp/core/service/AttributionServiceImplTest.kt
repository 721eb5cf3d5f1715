/*
 * Drives AttributionServiceImpl against the StubServer of a KbTestClient, on behalf of the patient
 * that server assigns to the signed-in user. Posting an attribution has to update the service's
 * planOptions stream and also be readable back through getAttributionInfo. The test checks the
 * local stream first and a fresh fetch second.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AttributionServiceImplTest {
    private val network = KbTestClient()
    /**
     * The !! makes construction throw if the token names no signed-in user on the server.
     */
    private val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)

    /** The signed-in patient; no other member is read. */
    private val identity = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IdentityService::class.java)) { _, method, _ ->
        if (method.name == "getPatientId") patient.patientId else throw UnsupportedOperationException(method.name)
    } as IdentityService

    private val service = AttributionServiceImpl(network.target<AttributionApiTarget>(), identity)

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun newAttributionBecomesAPlanOptionAndIsFetchedBack() {
        assertTrue(service.postNewAttribution("EMPLOYER", 1, true).blockingGet() is PostAttributionResponseSuccess)
        assertEquals(listOf("EMPLOYER"), service.planOptions.blockingFirst().map { it.referrerCode })

        val fetched = service.getAttributionInfo().blockingGet() as GetAttributionResponseSuccess
        assertEquals(listOf("EMPLOYER" to true), fetched.body.map { it.referrerCode to it.active })
    }
}
