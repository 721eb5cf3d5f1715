/*
 * Data-free failure case of OnboardingEligibilityResultLegacy, kept apart from the non-legacy
 * result hierarchy.
 */
package com.fendetra.patientapp.core.service

object OnboardingEligibilityFailureLegacy: OnboardingEligibilityResultLegacy()
