/*
 * Passes onboarding subscription requests straight through to the subscription service and returns
 * its response Single unchanged. One entry point uses the current eligibility request and one uses
 * the legacy request.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.service.CreateSubscriptionResponse
import com.fendetra.patientapp.core.service.OnboardingSubscriptionService
import com.fendetra.patientapp.core.service.SubscriptionService
import io.reactivex.Single

class OnboardingSubscriptionServiceImpl(
    private val subscriptionService: SubscriptionService,
) : OnboardingSubscriptionService {

  /**
   * The current path identifies the plan by role and plan type and carries the sponsored
   * eligibility search.
   */
  override fun createSubscription(
    role: Int,
    planType: String,
    sponsoredEligibilityRequest: EligibilitySearchRequest,
  ): Single<CreateSubscriptionResponse> =
      subscriptionService.createSubscription(role, planType, sponsoredEligibilityRequest)

  /**
   * The legacy path identifies the plan by id and carries the legacy eligibility search request
   * instead.
   */
  override fun createSubscriptionLegacy(
    planId: String,
    eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy,
  ): Single<CreateSubscriptionResponse> =
      subscriptionService.createSubscriptionLegacy(planId, eligibilitySearchRequestLegacy)
}
