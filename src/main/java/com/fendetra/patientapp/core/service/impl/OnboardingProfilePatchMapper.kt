/*
 * Translates a profile patch outcome into the onboarding profile result. A success carries the raw
 * profile the service builds from the patched state, and a failure becomes the non-retryable
 * failure. It follows forced patches in the pair and check-in mappers.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.PatchProfileSuccess

import io.reactivex.functions.Function

/**
 * Maps a profile patch result to the matching onboarding profile result.
 */
internal class OnboardingProfilePatchMapper(
        private val impl: OnboardingProfileServiceImpl): Function<PatchProfileResult, OnboardingProfileResult> {

    /**
     * No retryable patch outcome is handled here, so a patch failure is never reported as
     * retryable.
     */
    override fun apply(patchProfileResult: PatchProfileResult): OnboardingProfileResult =
            when (patchProfileResult) {
                is PatchProfileSuccess -> OnboardingProfileSuccess(impl.convertToRawProfile(
                        patchProfileResult.profileState))

                is PatchProfileFailure -> OnboardingProfileFailure
            }
}
