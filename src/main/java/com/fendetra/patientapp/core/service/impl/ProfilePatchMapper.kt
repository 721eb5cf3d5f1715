/*
 * Chains a profile patch after a profile fetch. Given the fetch result, it sends the patch with
 * the version read from the fetched state, then maps the server reply through
 * ProfileServiceImplPatchFunction. Any fetch failure, retryable or not, becomes an UNKNOWN patch
 * failure with no network call.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.ProfilePatchFailureReason

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Map a profile + patientId so that patch happens in the right order with version from the get operation
 */
class ProfilePatchMapper(private val impl: ProfileServiceImpl,
                         private val patientId: String,
                         private val profile: Profile) : Function<GetProfileResult, SingleSource<PatchProfileResult>> {
    override fun apply(getResult: GetProfileResult): SingleSource<PatchProfileResult> =
        when (getResult) {
            is GetProfileSuccess -> {
                // The version read by the fetch is passed to patch and repeated in the description
                // text.
                val version = getResult.profileState.version
                impl.target.patch(patientId, getResult.profileState.version, profile, "Updating profile for patient = $patientId version: $version")
                    .map(ProfileServiceImplPatchFunction(patientId, impl))
            }
            // A retryable fetch failure is not retried here; it is handled the same as
            // GetProfileFailure.
            GetProfileFailure,
            GetProfileRetryableFailure -> Single.just(PatchProfileFailure(ProfilePatchFailureReason.UNKNOWN))
        }
}
