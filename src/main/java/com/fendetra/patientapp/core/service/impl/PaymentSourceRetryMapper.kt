/*
 * Decides the outcome of one attempt to post a token. It returns success, a card error for any
 * 4xx, a delayed retry while tryCount is below 3, or a network error after that. Retries go
 * through PaymentSourcePostMapper.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.service.SetPaymentSourceCardError
import com.fendetra.patientapp.core.service.SetPaymentSourceNetworkError
import com.fendetra.patientapp.core.service.SetPaymentSourceSuccess

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import retrofit2.adapter.rxjava2.Result

internal class PaymentSourceRetryMapper(
    private val tryCount: Int,
    private val impl: PaymentServiceImpl,
    private val tokenId: String
) : Function<Result<*>, SingleSource<out Any>> {
    override fun apply(t: Result<*>): SingleSource<out Any> {
        return when {
            t.isSuccess -> {
                Single.just(SetPaymentSourceSuccess)
            }
            // With no response, as on a connection failure, the code is null and the range check
            // is false, so the attempt is retried.
            t.response()?.code() in 400..499 -> {
                Single.just(SetPaymentSourceCardError)
            }
            // Starting from 0, retries run with counts 1, 2 and 3 after waits of 1000, 4000 and
            // 9000 ms. A failure at count 3 gives a network error, so at most four posts are made.
            tryCount < 3 -> {
                val newTryCount = tryCount + 1
                // Delay grows with the square of the attempt count, capped at 16 seconds
                Single.timer(
                    (Math.min(newTryCount, 4).toDouble().pow(2) * 1000).toLong(),
                    TimeUnit.MILLISECONDS, impl.computationScheduler
                ).flatMap(PaymentSourcePostMapper(impl, tokenId, newTryCount))
            }
            else -> {
                Single.just(SetPaymentSourceNetworkError)
            }
        }
    }
}
