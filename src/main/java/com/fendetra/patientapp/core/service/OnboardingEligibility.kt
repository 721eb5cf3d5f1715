/*
 * Contract for eligibility checks in two parallel forms, legacy and current, each taking its own
 * request type and returning a Single of its own sealed result type.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.Single

interface OnboardingEligibility {
    fun checkEligibilityLegacy(request: EligibilitySearchRequestLegacy): Single<OnboardingEligibilityResultLegacy>
    fun checkEligibility(request: EligibilitySearchRequest): Single<OnboardingEligibilityResult>
}
