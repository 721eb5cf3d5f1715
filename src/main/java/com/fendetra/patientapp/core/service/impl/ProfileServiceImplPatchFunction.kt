/*
 * Maps a profile patch result to a PatchProfileResult. On success it also refreshes the shared
 * profile cache, but only when the patched patient is the one identityService reports. A failed
 * result becomes PatchProfileFailure with CONFLICT for HTTP 409 and UNKNOWN for anything else.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.PatchProfileSuccess
import com.fendetra.patientapp.core.service.ProfilePatchFailureReason
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class ProfileServiceImplPatchFunction(
    private val patientId: String,
    private val impl: ProfileServiceImpl
) : Function<Result<ProfileState>, PatchProfileResult> {
    override fun apply(t: Result<ProfileState>): PatchProfileResult {
        val payload = t.response()?.body()
        // code is null when no response arrived, as with a transport error, and that case lands on
        // UNKNOWN below.
        val code = t.response()?.code()

        return if (t.isSuccess && payload != null) {
            // Only the signed-in patient's profile is cached
            if (patientId == impl.identityService.patientId) {
                ProfileServiceImpl.stateCache.onNext(payload.asOptional())
            }

            PatchProfileSuccess(payload)
        } else {
            // For example, a 409 yields CONFLICT, while a 500, or a 200 with an empty body, yields
            // UNKNOWN.
            code
                ?.takeIf { it == 409 }
                ?.let { PatchProfileFailure(ProfilePatchFailureReason.CONFLICT) }
                ?: PatchProfileFailure(ProfilePatchFailureReason.UNKNOWN)
        }
    }
}
