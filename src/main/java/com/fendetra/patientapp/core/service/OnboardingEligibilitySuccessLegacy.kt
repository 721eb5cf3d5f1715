/*
 * Success case of the legacy result hierarchy, carrying the EligibilitySearchResponseLegacy from a
 * legacy check.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy

data class OnboardingEligibilitySuccessLegacy(val eligibilitySearchResponseLegacy: EligibilitySearchResponseLegacy): OnboardingEligibilityResultLegacy()
