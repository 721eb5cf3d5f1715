package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Without a profile: only a successful check-in leads to a network call, the profile fetch for the
 * check-in owner; every other outcome maps straight to the matching onboarding profile result.
 * With a profile: patches the given profile for the checked-in patient, or maps the check-in failure.
 */
internal class OnboardingProfileCheckInMapper(
        private val impl: OnboardingProfileServiceImpl,
        private val profile: Profile? = null): Function<GetCheckInResponse, Single<OnboardingProfileResult>> {

    /**
     * When patching, no account and a plain failure both map to a non-retryable failure. Only a
     * retryable check-in failure stays retryable.
     */
    override fun apply(getCheckInResponse: GetCheckInResponse): Single<OnboardingProfileResult> =
            when (getCheckInResponse) {
                is GetCheckInSuccess -> {
                    // The patient id comes from the check-in owner, so the fetch or patch targets
                    // the checked-in patient's record.
                    val patientId = getCheckInResponse.getCheckinResponse.owner.patientId
                    if (profile == null) {
                        impl.profileService.fetchProfile(patientId).map(OnboardingProfileGetMapper(impl))
                    } else {
                        impl.profileService.patchProfileForcefully(patientId, profile).map(
                                OnboardingProfilePatchMapper(impl))
                    }
                }

                is GetCheckInRetryableFailure -> Single.just(OnboardingProfileRetryableFailure)

                is GetCheckInNoAccount ->
                    Single.just(if (profile == null) OnboardingProfileNoAccount else OnboardingProfileFailure)

                is GetCheckInFailure -> Single.just(OnboardingProfileFailure)
            }
}
