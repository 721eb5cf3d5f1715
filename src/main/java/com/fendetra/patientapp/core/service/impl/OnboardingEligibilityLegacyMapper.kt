/*
 * Turns an untyped Retrofit Result from a legacy eligibility search into a legacy outcome for use
 * as an RxJava map step: a success wrapping the body as EligibilitySearchResponseLegacy, or the
 * failure singleton.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

/**
 * Maps a legacy eligibility search result to a success carrying the response body, or a failure.
 */
internal object OnboardingEligibilityLegacyMapper: Function<Any, OnboardingEligibilityResultLegacy> {
    override fun apply(response: Any): OnboardingEligibilityResultLegacy {
        // The input is typed Any, so any value that is not a Result throws ClassCastException
        // here.
        response as Result<*>
        return if (response.isSuccess) {
            // A successful result with a null or differently typed body throws here rather than
            // mapping to failure.
            OnboardingEligibilitySuccessLegacy(response.response()?.body()!! as EligibilitySearchResponseLegacy)
        } else {
            OnboardingEligibilityFailureLegacy
        }
    }
}
