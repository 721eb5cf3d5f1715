/*
 * Sorts a Retrofit Result for a profile fetch into success, retryable failure or plain failure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.gson.JsonParseException
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess

import io.reactivex.functions.Function

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

object ProfileResultMapper : Function<Result<ProfileState>, GetProfileResult> {
    override fun apply(result: Result<ProfileState>): GetProfileResult {
        val response: Response<ProfileState>? = result.response()
        val profile: ProfileState? = response?.body()
        val code: Int? = result.response()?.code()

        // Order matters. A JsonParseException is a plain failure, even though it would also pass
        // the error check on the next branch. Other errors and any 5xx code, such as 503, are
        // retryable.
        return when {

            result.error() is JsonParseException -> GetProfileFailure

            code != null && code in 500..599 || result.error() != null -> GetProfileRetryableFailure

            // Assumes a successful result carries a body; a null body makes the !! throw here.
            result.isSuccess -> GetProfileSuccess(profileState = profile!!)

            else -> GetProfileFailure
        }
    }
}
