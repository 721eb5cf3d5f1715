/*
 * Sends eligibility searches to the eligibility API and reduces each response to a success or
 * failure result. The current path converts the raw plan into a PlanV2, while the legacy path
 * passes the response body through unchanged.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.network.target.EligibilityApiTarget
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import io.reactivex.Single

class OnboardingEligibilityImpl(
    private val eligibilityTarget: EligibilityApiTarget,
) : OnboardingEligibility {

  override fun checkEligibility(searchRequest: EligibilitySearchRequest): Single<OnboardingEligibilityResult> =
      eligibilityTarget
          .getCommercialPlans(searchRequest)
          .map {
            // On success, the plan is converted only when the body carries one, so a null plan
            // stays null next to the disambiguating fields. A successful response with no body
            // makes the !! throw inside map, so the Single ends in an error, not a failure result.
            if (it.isSuccess) {
              val body = it.response()?.body()
              OnboardingEligibilitySuccess(
                  EligibilitySearchResponse(
                      plan = body?.plan?.let { plan -> PlanV2.fromPlanV2RawResponse(plan) },
                      disambiguatingFields = body!!.disambiguatingFields))
            } else {
              // Any response that is not a success becomes this failure object, which carries no
              // detail.
              OnboardingEligibilityFailure
            }
          }

  /**
   * Same pattern as checkEligibility, but the legacy body goes into the success result as it is. A
   * missing body again ends the Single in an error.
   */
  override fun checkEligibilityLegacy(searchRequestLegacy: EligibilitySearchRequestLegacy): Single<OnboardingEligibilityResultLegacy> =
      eligibilityTarget
          .getEligibilityLegacy(searchRequestLegacy)
          .map {
            if (it.isSuccess) {
              OnboardingEligibilitySuccessLegacy(it.response()?.body()!!)
            } else {
              OnboardingEligibilityFailureLegacy
            }
          }
}
