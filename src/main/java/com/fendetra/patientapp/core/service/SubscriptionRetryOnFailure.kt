/*
 * Decides whether a subscription fetch result needs a retry. A failure turns on offline mode,
 * waits for a delay that grows with the attempt count, then refetches through
 * SubscriptionFetchRetry. Any other response passes through unchanged. Each retry builds a new
 * chain with the attempt count plus one, and no retry limit is applied here.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow

internal class SubscriptionRetryOnFailure(
	private val impl: SubscriptionServiceImpl,
	private val attempt: Int,
	private val patientId: String,
) : Function<GetSubscriptionResponse, SingleSource<out GetSubscriptionResponse>> {
	override fun apply(response: GetSubscriptionResponse): SingleSource<out GetSubscriptionResponse> {
		return when (response) {
			// Only the GetSubscriptionFailure value triggers a retry; every other response goes to
			// the else branch.
			GetSubscriptionFailure -> {
				impl.restRequestService.setOfflineMode(true)
				// Delay grows with the square of the attempt count, capped at attempt 4
				val delayMs = floor(min(attempt, 4).toDouble().pow(2.0) * 1000).toLong()
				impl.logger.info("Retrying getting latest subscription in $delayMs ms.")
				// With a test scheduler present the timer runs on it, so tests can advance time;
				// otherwise Single.timer uses its default scheduler.
				val delay = impl.testScheduler?.let {
					Single.timer(
						delayMs,
						TimeUnit.MILLISECONDS,
						it
					)
				} ?: Single.timer(delayMs, TimeUnit.MILLISECONDS)
				// The timer's tick runs SubscriptionFetchRetry, which fetches again with attempt
				// plus one, so each further failure waits longer until the cap.
				delay.flatMap(SubscriptionFetchRetry(impl, patientId, attempt))
			}
			else -> Single.just(response)
		}
	}
}
