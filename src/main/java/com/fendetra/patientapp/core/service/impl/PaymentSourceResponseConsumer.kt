/*
 * Publishes each value on the shared PaymentServiceImpl.paymentSourceSubject. A value that is not
 * a GetPaymentSourceResponse throws ClassCastException.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.GetPaymentSourceResponse

import io.reactivex.functions.Consumer

internal object PaymentSourceResponseConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        PaymentServiceImpl.paymentSourceSubject.onNext(t as GetPaymentSourceResponse)
    }
}
