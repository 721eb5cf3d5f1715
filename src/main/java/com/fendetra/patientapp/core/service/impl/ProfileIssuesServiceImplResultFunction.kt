/*
 * Maps a profile-issues network result to GetIssuesSuccess with its list of issue strings when a
 * body is present and the result is not an error. Every other case gives GetIssuesFailure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.GetIssuesFailure
import com.fendetra.patientapp.core.service.GetIssuesResult
import com.fendetra.patientapp.core.service.GetIssuesSuccess
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

object ProfileIssuesServiceImplResultFunction : Function<Result<List<String>>, GetIssuesResult> {
    override fun apply(t: Result<List<String>>): GetIssuesResult =
        t.response()
            ?.body()
            ?.takeUnless { t.isError }
            ?.let { GetIssuesSuccess(it) }
            ?: GetIssuesFailure
}
