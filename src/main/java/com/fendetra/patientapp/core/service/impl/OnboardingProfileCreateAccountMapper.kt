/*
 * Continues onboarding after an attempt to create an account and profile. A created account maps
 * straight to a success carrying the raw profile converted by the service. A duplicate or rejected
 * request falls back to the check-in stream and patches the same profile for the checked-in
 * patient through OnboardingProfileCheckInMapper. A plain failure becomes the non-retryable
 * failure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.CreateAccountAndProfileExistsOrBadRequest
import com.fendetra.patientapp.core.service.CreateAccountAndProfileFailure
import com.fendetra.patientapp.core.service.CreateAccountAndProfileResult
import com.fendetra.patientapp.core.service.CreateAccountAndProfileSuccess
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Maps the result of creating an account and profile; when one already exists the profile is
 * patched instead via the current check-in.
 */
internal class OnboardingProfileCreateAccountMapper(
        private val impl: OnboardingProfileServiceImpl,
        private val profile: Profile): Function<CreateAccountAndProfileResult, Single<OnboardingProfileResult>> {

    /**
     * Every branch returns a Single so this can serve as a flatMap step; only the
     * exists-or-bad-request branch subscribes to further work.
     */
    override fun apply(createAccountResult: CreateAccountAndProfileResult): Single<OnboardingProfileResult> =
            when (createAccountResult) {
                is CreateAccountAndProfileSuccess -> Single.just(OnboardingProfileSuccess(impl.convertToRawProfile(
                        createAccountResult.profileState)))

                is CreateAccountAndProfileExistsOrBadRequest -> {
                    // Passing the profile makes the check-in mapper patch rather than fetch, and
                    // its no-account case then maps to failure, so this fallback cannot loop back
                    // into account creation.
                    impl.checkInService.checkIn.flatMap(
                            OnboardingProfileCheckInMapper(impl, profile))
                }

                is CreateAccountAndProfileFailure -> Single.just(OnboardingProfileFailure)
            }
}
