/*
 * Maps a Retrofit Result from the post-dependent call either to a success carrying the body or to
 * one of three failures chosen by status code, using error-code constants from CheckInServiceImpl.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.checkin.PostDependentResponse
import com.fendetra.patientapp.core.service.PostDependentFailure
import com.fendetra.patientapp.core.service.PostDependentNoMatchFailure
import com.fendetra.patientapp.core.service.PostDependentResponse as IPostDependentResponse
import com.fendetra.patientapp.core.service.PostDependentSuccess
import com.fendetra.patientapp.core.service.PostDependentTemporaryFailure

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

class PostDependentResultFunction : Function<Result<PostDependentResponse>, IPostDependentResponse> {

    /**
     * let binds the nullable body as it, so the success branch can test isSuccess and the body
     * together.
     */
    override fun apply(result: Result<PostDependentResponse>): IPostDependentResponse = result.response()?.body().let {
        when {
            // Success needs both isSuccess and a non-null body; otherwise the status code
            // checks below decide.
            result.isSuccess && it != null -> PostDependentSuccess(it)
            // With no response both code comparisons are against null, so a Result that holds only
            // an error falls through to PostDependentFailure.
            result.response()?.code() == CheckInServiceImpl.NO_MATCH_ERROR_CODE -> PostDependentNoMatchFailure
            // A successful status with a null body also reaches these checks and is matched only
            // by its code.
            result.response()?.code() == CheckInServiceImpl.SERVER_TEMPORARILY_UNAVAILABLE_ERROR_CODE -> PostDependentTemporaryFailure
            else -> PostDependentFailure
        }
    }
}
