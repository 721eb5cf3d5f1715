/*
 * Adapts a Retrofit Result into a CreateSubscriptionResponse for an RxJava map step by running the
 * toCreateSubscriptionResponse extension in the scope of SubscriptionServiceImpl.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal class CreateSubscriptionResponseFromResult(
	private val impl: SubscriptionServiceImpl,
) : Function<Result<*>, CreateSubscriptionResponse> {
	override fun apply(result: Result<*>): CreateSubscriptionResponse = with(impl) { result.toCreateSubscriptionResponse() }
}
