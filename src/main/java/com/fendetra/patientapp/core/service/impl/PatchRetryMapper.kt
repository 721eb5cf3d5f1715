package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.ProfilePatchFailureReason

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Retries the patch while it returns a CONFLICT and retries remain.
 */
class PatchRetryMapper(private val retries: Int,
                       private val impl: ProfileServiceImpl,
                       private val patientId: String,
                       private val profile: Profile) : Function<PatchProfileResult, SingleSource<PatchProfileResult>> {
    /**
     * Each conflict calls patchProfileForcefully again with one fewer retry. At zero the CONFLICT
     * failure is returned as is. For example, retries = 2 allows two further calls.
     */
    override fun apply(patchProfileResult: PatchProfileResult): SingleSource<PatchProfileResult> =
        // if we got a conflict try it again while retries remain
        if (patchProfileResult is PatchProfileFailure
            && patchProfileResult.reason == ProfilePatchFailureReason.CONFLICT
            && retries > 0) {
            impl.patchProfileForcefully(patientId, profile, retries - 1)
        } else {
            // otherwise pass the result on unchanged
            Single.just(patchProfileResult)
        }
}
