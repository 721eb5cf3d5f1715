/*
 * Maps a Retrofit Result to a post attribution response: success needs a successful result and a
 * non-null body, otherwise a failure is returned.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.attribution.PostAttributionResult
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

object PostAttributionResultMapper : Function<Any, PostAttributionResponse> {
    override fun apply(response: Any) : PostAttributionResponse {
        val result = response as Result<*>
        val body = result.response()?.body() as PostAttributionResult?
        return if (result.isSuccess && body != null)  {
            PostAttributionResponseSuccess(body = body)
        } else {
            // An HTTP 409 gets its own failure object; when there is no response at all, as on a
            // network error, the plain failure is returned.
            if (result.response()?.code() == 409) {
                PostAttributionResponseFailure409
            } else {
                PostAttributionResponseFailure
            }
        }
    }
}
