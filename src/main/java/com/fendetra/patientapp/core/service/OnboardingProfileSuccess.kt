/*
 * Success case of OnboardingProfileResult carrying a RawOnboardingProfile rather than the
 * form-level OnboardingProfile.
 */
package com.fendetra.patientapp.core.service

data class OnboardingProfileSuccess(val onboardingProfile: RawOnboardingProfile): OnboardingProfileResult()
