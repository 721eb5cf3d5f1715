/*
 * Success case of OnboardingEligibilityResult, carrying the EligibilitySearchResponse from a
 * non-legacy check.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse

data class OnboardingEligibilitySuccess(val eligibilitySearchResponse: EligibilitySearchResponse): OnboardingEligibilityResult()
