/*
 * Translates each profile fetch outcome one to one into the onboarding profile result. A success
 * carries the raw profile built by the service from the fetched state, and each failure keeps its
 * retryable or non-retryable kind. It is the map step after a fetch in
 * OnboardingProfileCheckInMapper.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess

import io.reactivex.functions.Function

/**
 * Maps a profile fetch result to the matching onboarding profile result.
 */
internal class OnboardingProfileGetMapper(
        private val impl: OnboardingProfileServiceImpl): Function<GetProfileResult, OnboardingProfileResult> {

    /**
     * The when has no else branch, so a new GetProfileResult subtype stops this from compiling
     * until it is mapped.
     */
    override fun apply(getProfileResult: GetProfileResult): OnboardingProfileResult =
        when (getProfileResult) {
            is GetProfileSuccess -> OnboardingProfileSuccess(impl.convertToRawProfile(getProfileResult.profileState))
            is GetProfileFailure -> OnboardingProfileFailure
            is GetProfileRetryableFailure -> OnboardingProfileRetryableFailure
        }
}
