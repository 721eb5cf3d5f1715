package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Only a successful check-in leads to a network call, the profile fetch for the check-in owner.
 * Every other outcome maps straight to the matching onboarding profile result.
 */
internal class OnboardingProfileCheckInMapper(private val impl: OnboardingProfileServiceImpl) : Function<GetCheckInResponse, SingleSource<out Any>> {
    override fun apply(t: GetCheckInResponse): SingleSource<out Any> {
        // The when has no else branch, so it must cover every check-in response type and a new
        // type has to be handled here.
        return when (t) {
            is GetCheckInSuccess -> {
                val patientId = t.getCheckinResponse.owner.patientId
                impl.profileService
                    .fetchProfile(patientId)
                    .map(OnboardingProfileServiceImplProfileMapper(impl))
            }
            is GetCheckInNoAccount -> {
                Single.just(OnboardingProfileNoAccount)
            }
            is GetCheckInRetryableFailure -> {
                Single.just(OnboardingProfileRetryableFailure)
            }
            is GetCheckInFailure -> {
                Single.just(OnboardingProfileFailure)
            }
        }
    }
}
