package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Patches the given profile for the checked-in patient, or maps the check-in failure.
 */
internal class OnboardingProfileCheckInMapper(
        private val impl: OnboardingProfileServiceImpl,
        private val profile: Profile): Function<GetCheckInResponse, Single<OnboardingProfileResult>> {

    /**
     * No account and a plain failure both map to a non-retryable failure. Only a retryable
     * check-in failure stays retryable.
     */
    override fun apply(getCheckInResponse: GetCheckInResponse): Single<OnboardingProfileResult> =
            when (getCheckInResponse) {
                is GetCheckInSuccess -> {
                    // The patient id comes from the check-in owner, so the patch targets the
                    // checked-in patient's record. The patch result is then mapped like any other
                    // patch.
                    impl.profileService.patchProfileForcefully(
                            getCheckInResponse.getCheckinResponse.owner.patientId, profile).map(
                            OnboardingProfilePatchMapper(impl))
                }

                is GetCheckInRetryableFailure -> Single.just(OnboardingProfileRetryableFailure)

                is GetCheckInFailure,
                is GetCheckInNoAccount -> Single.just(OnboardingProfileFailure)
            }
}
