/*
 * Runs after the retry timer fires and ignores the tick. It fetches payment history again and
 * passes the result to PaymentHistoryResponseMapper with callCount raised by one.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class PaymentHistoryRetryMapper(
    private val impl: PaymentServiceImpl,
    private val callCount: Int
) : Function<Long, SingleSource<out Any>> {
    override fun apply(tick: Long) =
        impl.getPaymentHistory().flatMap(PaymentHistoryResponseMapper(impl, callCount + 1))
}
