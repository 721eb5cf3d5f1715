/*
 * Data-free failure case of OnboardingEligibilityResult; the legacy hierarchy has its own
 * counterpart.
 */
package com.fendetra.patientapp.core.service

object OnboardingEligibilityFailure: OnboardingEligibilityResult()
