/*
 * Reduces a profile save result to an optional string. Success yields the first value of the
 * returned onboarding profile, wrapped by asOptional, and every other listed outcome yields
 * absent.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object ProfileResultToOptional : Function<Any, Optional<String>> {
  override fun apply(result: Any): Optional<String> {
    // Failure, retryable failure and no-account all become absent, so callers cannot tell them
    // apart. The last two are matched by equality rather than by type.
    return when (val profileResult = result as OnboardingProfileResult) {
      is OnboardingProfileSuccess -> profileResult.onboardingProfile.first.asOptional()
      is OnboardingProfileFailure,
      OnboardingProfileRetryableFailure,
      OnboardingProfileNoAccount -> Optional.absent()
    }
  }
}
