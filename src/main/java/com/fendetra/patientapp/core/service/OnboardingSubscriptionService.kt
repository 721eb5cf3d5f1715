/*
 * Contract for creating a subscription in two forms: the current one takes a plan id, a source
 * token and an eligibility request, while the legacy one takes only a source token and a legacy
 * request; both emit a CreateSubscriptionResponse.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.Single

interface OnboardingSubscriptionService {
    fun createSubscription(planId: Int, sourceToken: String, request: EligibilitySearchRequest): Single<CreateSubscriptionResponse>
    fun createSubscriptionLegacy(sourceToken: String, request: EligibilitySearchRequestLegacy): Single<CreateSubscriptionResponse>
}
