/*
 * Starts the payment history request when the Single is subscribed and passes the result to
 * PaymentHistoryResultConsumer, which completes the same emitter.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class PaymentHistorySingleSubscriber(private val impl: PaymentServiceImpl) :
    SingleOnSubscribe<GetPaymentHistoryResponse> {
    override fun subscribe(emitter: SingleEmitter<GetPaymentHistoryResponse>) {
        // Because this subscription is registered on the emitter, disposing the Single also
        // disposes the request.
        emitter.setDisposable(impl.paymentsApiTarget.getPayments("Getting payment history")
            .toObservable()
            .subscribe(PaymentHistoryResultConsumer(emitter)))
    }
}
