/*
 * Maps a Retrofit Result from the check-in call to one of the check-in outcomes: success with the
 * body, no account, retryable failure or plain failure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.gson.JsonParseException
import com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse as IGetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

class GetCheckInResultFunction : Function<Result<GetCheckInResponse>, IGetCheckInResponse> {
    override fun apply(result: Result<GetCheckInResponse>): IGetCheckInResponse {
        val body = result.response()?.body()
        // code is null when the Result holds only an error and no response, so the status checks
        // below fall through to the error test.
        val code = result.response()?.code()

        // Order matters: a JSON parse error is tested before the generic error branch, so it
        // becomes a plain failure; 401 is retryable, 404 means no account, and any 5xx status or
        // other error is retryable.
        return when {
            result.error() is JsonParseException -> GetCheckInFailure
            code == 401 -> GetCheckInRetryableFailure
            code == 404 -> GetCheckInNoAccount
            (code in 500..599) || result.error() != null -> GetCheckInRetryableFailure
            !result.isSuccess -> GetCheckInFailure
            else -> GetCheckInSuccess(body!!)
        }
    }
}
