/*
 * Turns a Retrofit Result for a single legacy subscription into the legacy response types: success
 * wrapping the body, missing for a 404, or a generic failure otherwise. The checks run in order,
 * so success is tested before the status code.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissingLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal class LegacySubscriptionResponseMapper(private val impl: SubscriptionServiceImpl) :
    Function<Result<GetSingleSubscriptionResponseLegacy>, GetSubscriptionResponseLegacy> {
    override fun apply(result: Result<GetSingleSubscriptionResponseLegacy>): GetSubscriptionResponseLegacy =
        result.response()?.body().let { single ->
            when {
                // Needs both a successful result and a non-null body of the expected type; a
                // success with an empty body falls through to the later branches.
                result.isSuccess && single is GetSingleSubscriptionResponseLegacy -> GetSubscriptionSuccessLegacy(
                    single,
                )
                // A 404 becomes the missing case rather than a failure; a network error without a
                // response gives a null code and goes to failure.
                result.response()?.code() == 404 -> GetSubscriptionMissingLegacy
                else -> GetSubscriptionFailureLegacy
            }
        }
}
