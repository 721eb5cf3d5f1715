package com.fendetra.patientapp.core.service.impl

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
    /**
     * Converts a fetched payment source into a GetPaymentSourceResponse and pushes it to the
     * shared paymentSourceSubject.
     */
    override fun accept(t: Result<GetSinglePaymentSourceResponse>?) {
        // A null result throws here.
        t!!
        // isSuccess only means some HTTP response arrived. A non-2xx response has a null body, so
        // it still yields a success.
        val response: GetPaymentSourceResponse = when(t.isSuccess) {
            true -> {
                val payload = t.response()?.body()
                // A null body gives GetPaymentSourceSuccess with a null source, not an error.
                GetPaymentSourceSuccess(
                    source = payload?.run {
                        PaymentSource(
                            id = id,
                            last4 = last4,
                            brand = Brand.fromString(brand),
                            expirationMonth = expMonth,
                            expirationYear = expYear,
                            status = PaymentSourceStatus.fromString(status)
                        )
                    }
                )
            }
            // Transport failures, where no response came back, end up here.
            false -> GetPaymentSourceError
        }

        PaymentServiceImpl.paymentSourceSubject.onNext(response)
    }
}
