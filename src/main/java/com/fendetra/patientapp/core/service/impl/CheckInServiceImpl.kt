/*
 * Calls CheckInApiTarget and turns each result wrapper, its error() and HTTP response(), into one
 * of the sealed check-in or dependent response types for callers. Network and HTTP outcomes come
 * back as values rather than errors.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.gson.JsonParseException
import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest
import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.PostDependentFailure
import com.fendetra.patientapp.core.service.PostDependentNoMatchFailure
import com.fendetra.patientapp.core.service.PostDependentResponse
import com.fendetra.patientapp.core.service.PostDependentSuccess
import com.fendetra.patientapp.core.service.PostDependentTemporaryFailure
import io.reactivex.Single

internal class CheckInServiceImpl(val apiTarget: CheckInApiTarget) : CheckInService {
    override val checkIn: Single<GetCheckInResponse>
        get() = apiTarget
            .get("Calling getCheckIn")
            .map {
                val body = it.response()?.body()
                val code = it.response()?.code()

                // The checks run in order. A JSON parse error is final, 401 is retryable, and 404
                // means no account. Any 5xx or other error is retryable, and any remaining
                // non-success is a failure. For example, 503 gives GetCheckInRetryableFailure, and
                // 400 with no error gives GetCheckInFailure.
                when {
                    it.error() is JsonParseException ->              GetCheckInFailure
                    code == 401 ->                                   GetCheckInRetryableFailure
                    code == 404 ->                                   GetCheckInNoAccount
                    code != null && code in 500..599 || it.error() != null -> GetCheckInRetryableFailure
                    !it.isSuccess ->                                 GetCheckInFailure
                    else ->                                          GetCheckInSuccess(body!!)
                }
            }

    override fun postDependent(postDependentRequest : PostDependentRequest) : Single<PostDependentResponse> {
        return apiTarget.newDependent(dependent = postDependentRequest, tag = "Calling postDependent with request '$postDependentRequest'")
            .map {
                val body = it.response()?.body()
                // Success also needs a body. A 200 with no body matches neither code and becomes
                // PostDependentFailure, as does 500.
                when {
                    it.isSuccess && body != null                                          -> PostDependentSuccess(body)
                    it.response()?.code() == NO_MATCH_ERROR_CODE                          -> PostDependentNoMatchFailure
                    it.response()?.code() == SERVER_TEMPORARILY_UNAVAILABLE_ERROR_CODE    -> PostDependentTemporaryFailure
                    else                                                                  -> PostDependentFailure
                }
            }
    }

    companion object {
        /** The dependent's details match no known patient. */
        const val NO_MATCH_ERROR_CODE = 412

        /**
         * Only this exact code maps to PostDependentTemporaryFailure; other 5xx codes become
         * PostDependentFailure.
         */
        const val SERVER_TEMPORARILY_UNAVAILABLE_ERROR_CODE = 503
    }
}
