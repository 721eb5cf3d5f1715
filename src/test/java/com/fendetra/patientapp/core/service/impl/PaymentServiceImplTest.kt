/*
 * Checks PaymentServiceImpl against a server with a signed-in patient. A new account has no
 * payment source and an empty history. Posting a card token makes that card the payment source.
 * Work runs in place on the trampoline scheduler.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.network.target.PaymentsApiTarget
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.SetPaymentSourceSuccess
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentServiceImplTest {
    private val network = KbTestClient()
    private val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)
    private val service = PaymentServiceImpl(KbTestClient.RecordingLogger(), network.target<PaymentsApiTarget>(), RestRequestServiceImpl(), Schedulers.trampoline())

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun unpaidAccountHasNoCardAndNoPayments() {
        // The payment source is an observable read by its first emission, while the history is a
        // single.
        assertNull((service.getPaymentSource().blockingFirst() as GetPaymentSourceSuccess).paymentSource)
        assertEquals(emptyList<Any>(), (service.getPaymentHistory().blockingGet() as GetPaymentHistorySuccess).items)
    }

    @Test
    fun registeredCardBecomesThePaymentSource() {
        // tok_visa must yield a card whose last four digits are 4242, and the patient on the
        // server must then hold exactly one source.
        assertEquals(SetPaymentSourceSuccess, service.postPaymentSource("tok_visa").blockingGet())
        assertEquals("4242", (service.getPaymentSource().blockingFirst() as GetPaymentSourceSuccess).paymentSource!!.last4)
        assertEquals(1, patient.paymentSources.size)
    }
}
