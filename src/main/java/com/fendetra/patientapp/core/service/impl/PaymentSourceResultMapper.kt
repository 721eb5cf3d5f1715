/*
 * Converts a raw Retrofit Result from the payment source request into a GetPaymentSourceResponse.
 * Only the first body element is read and copied into a PaymentSource, with brand and status
 * parsed from strings. A failed result maps to GetPaymentSourceError whatever its body holds.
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

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal class PaymentSourceResultMapper(private val impl: PaymentServiceImpl) :
    Function<Result<*>, GetPaymentSourceResponse> {
    override fun apply(t: Result<*>): GetPaymentSourceResponse {
        // The body is untyped, so it is cast to a list and its first item to the network model. A
        // null body or an empty list leaves source null.
        val response = t.response()?.body() as List<*>?
        val source = response?.firstOrNull() as GetSinglePaymentSourceResponse?
        return if (t.isSuccess) {
            GetPaymentSourceSuccess(if (source != null) PaymentSource(
                id = source.id,
                last4 = source.last4,
                brand = Brand.fromString(source.brand),
                expMonth = source.expMonth,
                expYear = source.expYear,
                status = PaymentSourceStatus.fromString(source.status)
            ) else {
                // A successful call with no card yields success carrying null, not an error.
                null
            })
        } else {
            GetPaymentSourceError
        }
    }
}
