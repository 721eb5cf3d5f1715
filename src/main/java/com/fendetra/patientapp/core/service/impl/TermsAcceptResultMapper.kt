/*
 * Maps the result of a terms-acceptance request to AcceptTermsSuccess or AcceptTermsFailure. The
 * return type is Any, so either object can be emitted.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsSuccess
import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal object TermsAcceptResultMapper : Function<Result<TermsInfo>, Any> {
    override fun apply(result: Result<TermsInfo>): Any {
        // response() is null when the request failed without an HTTP response, and body() can also
        // be null, so info may be null.
        val info = result.response()?.body()
        val acceptTermsResult = when {
            // Success needs both a successful result and a non-null body; a successful response
            // with an empty body still maps to failure.
            result.isSuccess && info != null -> AcceptTermsSuccess
            else -> AcceptTermsFailure
        }
        return acceptTermsResult
    }
}
