/*
 * Converts a Retrofit Result into a CreateSubscriptionResponse as an RxJava Function, with the
 * same delegation to toCreateSubscriptionResponse as CreateSubscriptionResponseFromResult.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal class CreateSubscriptionResponseMapper(private val impl: SubscriptionServiceImpl) : Function<Result<*>, CreateSubscriptionResponse> {
	override fun apply(result: Result<*>): CreateSubscriptionResponse = with(impl) { result.toCreateSubscriptionResponse() }
}
