/*
 * Exercises SubscriptionServiceImpl against the StubServer for one signed-in patient. The
 * subscription state lives in the server's HomeState: a new patient has none, and home.subscribe
 * gives the patient one. getActiveSubscription works on a result of getSubscription, so each test
 * fetches first and then asks. The autoRenew patch is checked on the patient's stored subscription
 * JSON, not through the service.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget
import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionServiceImplTest {
    private val network = KbTestClient()
    private val home = HomeState.of(network.server)
    private val patient = home.patientFor(SignInState.of(network.server).userFor(network.token)!!)
    private val service = SubscriptionServiceImpl(network.target<SubscriptionApiTarget>(), KbTestClient.RecordingLogger(), RestRequestServiceImpl())

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun unpaidPatientHasNoActiveSubscription() {
        val latest = service.getSubscription(patient.patientId).blockingFirst()
        assertEquals(GetSubscriptionMissing, latest)
        // A GetSubscriptionMissing result yields no active subscription, so the answer is null.
        assertNull(service.getActiveSubscription(latest))
    }

    @Test
    fun subscriptionSetByTheTestIsActiveAndItsAutoRenewCanBeTurnedOn() {
        home.subscribe(patient)

        val latest = service.getSubscription(patient.patientId).blockingFirst()

        // The cast fails the test if subscribing did not produce a GetSubscriptionSuccess.
        val id = (latest as GetSubscriptionSuccess).body.id
        assertEquals(id, service.getActiveSubscription(latest)?.id)
        assertEquals(PatchAutoRenewSuccess, service.patchAutoRenew(id, autoRenew = true).blockingGet())
        // Reads the server's own copy, which shows that the patch reached the server rather than
        // only changing local state.
        assertEquals(true, patient.subscription!!.get("autoRenew").asBoolean)
    }

    @Test
    fun dtcRenewalOfferComesFromTheServer() {
        val offer = service.getDtcRenewalInfo().blockingGet() as DtcRenewalResponseSuccess
        // The test asserts only that the server's offer arrives unchanged, field by field, in
        // DtcRenewalResult.
        assertEquals(DtcRenewalResult(price = 9900, perVisitFee = 0, durationString = "1 year"), offer.body)
    }
}
