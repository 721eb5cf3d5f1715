/*
 * Starts the next legacy subscription fetch when a timer fires, by calling fetchSubscriptionLegacy
 * with the captured attempt count raised by one.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy

import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class LegacySubscriptionFetchRetry(
	private val impl: SubscriptionServiceImpl,
	private val patientId: String,
	private val attempt: Int,
) : Function<Long, SingleSource<out GetSubscriptionResponseLegacy>> {
	/**
	 * The Long tick from the timer is ignored.
	 */
	override fun apply(t: Long): SingleSource<out GetSubscriptionResponseLegacy> = impl.fetchSubscriptionLegacy(patientId, attempt + 1)
}
