/*
 * Chooses the onboarding profile write from a check-in outcome paired with an optional Firebase ID
 * token. An existing patient gets a forced patch keyed by the check-in owner's patient id. A
 * missing account leads to account and profile creation, whose result
 * OnboardingProfileCreateAccountMapper handles. Both kinds of check-in failure map to the matching
 * onboarding failures without any call.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.OnboardingProfile
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Patches the onboarding profile for an existing patient, or creates the account and profile
 * when there is none yet.
 */
internal class OnboardingProfilePairMapper(
        private val impl: OnboardingProfileServiceImpl,
        private val profile: OnboardingProfile): Function<Pair<GetCheckInResponse, Optional<String>>, Single<OnboardingProfileResult>> {

    override fun apply(pair: Pair<GetCheckInResponse, Optional<String>>): Single<OnboardingProfileResult> {
        // orNull passes null to asProfile when the token is absent, so both write paths build the
        // profile with or without a token.
        val (getCheckInResponse, firebaseIdToken) = pair
        return when (getCheckInResponse) {
            is GetCheckInSuccess -> {
                impl.profileService.patchProfileForcefully(
                        getCheckInResponse.getCheckinResponse.owner.patientId,
                        profile.asProfile(firebaseIdToken.orNull())).map(
                        OnboardingProfilePatchMapper(impl))
            }

            is GetCheckInNoAccount -> {
                // This local profile shadows the field. It is built once and reused for creation
                // and, through the create-account mapper, for the fallback patch.
                val profile = this.profile.asProfile(firebaseIdToken.orNull())
                impl.profileService.createAccountAndProfile(profile).flatMap(
                        OnboardingProfileCreateAccountMapper(
                                impl, profile))
            }

            is GetCheckInRetryableFailure -> Single.just(OnboardingProfileRetryableFailure)

            is GetCheckInFailure -> Single.just(OnboardingProfileFailure)
        }
    }
}
