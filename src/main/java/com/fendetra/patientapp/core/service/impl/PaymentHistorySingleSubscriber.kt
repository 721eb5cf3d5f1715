package com.fendetra.patientapp.core.service.impl

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class PaymentHistorySingleSubscriber(private val impl: PaymentServiceImpl) :
    SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Failed requests still reach the emitter as success values, through the consumer.
        impl.paymentsApiTarget.getPayments("Getting payment history")
            .toObservable()
            .subscribe(PaymentHistoryResultConsumer(emitter))
    }
}
