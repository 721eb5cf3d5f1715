/*
 * Decides what follows one payment history fetch. Success clears offline mode and emits the items,
 * while an error sets offline mode and, after a wait, fetches again through
 * PaymentHistoryRetryMapper with the count raised by one. The two classes form a loop that keeps
 * retrying for as long as fetches report an error.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryError
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.pow

/**
 * callCount counts earlier failed fetches in this chain and only sets the wait length.
 */
internal class PaymentHistoryResponseMapper(
    private val impl: PaymentServiceImpl,
    private val callCount: Int
) : Function<GetPaymentHistoryResponse, SingleSource<out Any>> {
    override fun apply(response: GetPaymentHistoryResponse): SingleSource<out Any> =
        when (response) {
            is GetPaymentHistorySuccess -> {
                // Clearing the flag on each success ends any offline state left by earlier
                // failures.
                impl.restRequestService.setOfflineMode(false)
                Single.just(
                    response.items
                )
            }
            is GetPaymentHistoryError -> {
                // Offline mode is set before the wait. callCount 0 waits 0 ms, 1 waits 1000 ms, 2
                // waits 4000 ms, 3 waits 9000 ms, and 4 or more wait 16000 ms.
                impl.restRequestService.setOfflineMode(true)
                // Delay grows with the square of the call count, capped at 16 seconds
                Single.timer(
                    (Math.min(callCount, 4).toDouble().pow(2) * 1000).toLong(),
                    TimeUnit.MILLISECONDS,
                    impl.computationScheduler
                ).flatMap(PaymentHistoryRetryMapper(impl, callCount))
            }
        }
}
