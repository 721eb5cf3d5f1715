/*
 * Timer callback that starts the next subscription fetch, passing fetchSubscription the same
 * patient id and an attempt number one higher than the captured one.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse

import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SubscriptionFetchRetry(
	private val impl: SubscriptionServiceImpl,
	private val patientId: String,
	private val attempt: Int,
) : Function<Long, SingleSource<out GetSubscriptionResponse>> {
	override fun apply(t: Long): SingleSource<out GetSubscriptionResponse> = impl.fetchSubscription(patientId, attempt + 1)
}
