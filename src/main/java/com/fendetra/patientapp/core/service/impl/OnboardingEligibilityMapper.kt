/*
 * Turns an untyped Retrofit Result from an eligibility search into either the failure singleton or
 * a success holding an EligibilitySearchResponse built from the raw body. The raw plan is
 * converted with PlanV2.fromPlanV2RawResponse when present, and the disambiguating fields are
 * passed through.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.network.model.subscription.EligibilitySearchRawResponse
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

/**
 * Maps a raw eligibility search result to an [EligibilitySearchResponse] success, or a failure.
 */
internal object OnboardingEligibilityMapper: Function<Any, OnboardingEligibilityResult> {
    override fun apply(response: Any): OnboardingEligibilityResult {
        response as Result<*>
        return if (response.isSuccess) {
            // The nullable cast lets a null body through as null, but a body of another type still
            // throws.
            val body = response.response()?.body() as EligibilitySearchRawResponse?
            val planV2 = body?.plan
            // The plan is converted only when the response, body and plan are all present. For
            // example, a body without a plan still succeeds, with a null plan.
            val planV2RawResponse = if (response.response() != null && body != null && planV2 != null) {
                PlanV2.fromPlanV2RawResponse(planV2)
            } else {
                null
            }
            // The body is read again with !!, so a success with a null body throws here, even
            // though the plan step tolerated it.
            OnboardingEligibilitySuccess(
                    EligibilitySearchResponse(
                            planV2RawResponse,
                            (response.response()?.body()!! as EligibilitySearchRawResponse).disambiguatingFields))
        } else {
            OnboardingEligibilityFailure
        }
    }
}
