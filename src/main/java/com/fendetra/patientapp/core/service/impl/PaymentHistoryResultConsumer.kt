/*
 * Adapts a Retrofit Result of payment history into one GetPaymentHistoryResponse on the emitter.
 * Both outcomes go through onSuccess, so a failed request reaches PaymentHistoryResponseMapper as
 * an error value rather than as a stream error.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryError
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import retrofit2.adapter.rxjava2.Result

internal class PaymentHistoryResultConsumer(private val emitter: SingleEmitter<GetPaymentHistoryResponse>) :
    Consumer<Result<List<GetSinglePaymentHistoryResponse>>> {
    override fun accept(result: Result<List<GetSinglePaymentHistoryResponse>>) {
        if (result.isSuccess) {
            // A successful result with no body yields an empty list instead of null.
            val items = result.response()?.body() ?: emptyList()
            emitter.onSuccess(GetPaymentHistorySuccess(items))
        } else {
            emitter.onSuccess(GetPaymentHistoryError)
        }
    }
}
