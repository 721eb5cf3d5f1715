/*
 * Turns the network result of a single payment-source fetch into a GetPaymentSourceResponse and
 * pushes it onto PaymentServiceImpl's shared paymentSourceSubject. Callers therefore get the
 * outcome by subscribing to that subject, not from a return value. Each accepted result publishes
 * exactly one success or error.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentSourceResponse
import com.fendetra.patientapp.core.service.Brand
import com.fendetra.patientapp.core.service.GetPaymentSourceError
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import com.fendetra.patientapp.core.service.PaymentSource
import com.fendetra.patientapp.core.service.PaymentSourceStatus
import io.reactivex.functions.Consumer
import retrofit2.adapter.rxjava2.Result

class PaymentServiceImplSourceConsumer(
    private val impl: PaymentServiceImpl
) : Consumer<Result<GetSinglePaymentSourceResponse>> {
    override fun accept(t: Result<GetSinglePaymentSourceResponse>?) {
        // A null result throws a NullPointerException here, before anything is published.
        t!!
        // A 2xx answer is a success; anything else, or no answer at all, is an error.
        val response: GetPaymentSourceResponse = when(t.isSuccess) {
            true -> {
                // A successful result with an empty body still counts as a success, but it carries
                // a null paymentSource instead of an error.
                val payload = t.response()?.body()
                GetPaymentSourceSuccess(
                    paymentSource = payload?.run {
                        PaymentSource(
                            id = id,
                            last4 = last4,
                            brand = Brand.fromString(brand),
                            expMonth = expMonth,
                            expYear = expYear,
                            status = PaymentSourceStatus.fromString(status)
                        )
                    }
                )
            }
            // Error answers and transport failures, where no response came back, end up here.
            false -> GetPaymentSourceError
        }

        PaymentServiceImpl.paymentSourceSubject.onNext(response)
    }
}
