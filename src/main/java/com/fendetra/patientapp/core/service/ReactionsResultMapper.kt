/*
 * Converts a Retrofit Result into a reactions success or failure, decided only by the result's
 * success flag.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.reactions.ReactionListResponse
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

object ReactionsResultMapper : Function<Any, GetReactionsResponse> {
    override fun apply(response: Any) : GetReactionsResponse {
        val result = response as Result<*>
        return if (result.isSuccess) {
            // A missing body or missing list yields an empty reaction list rather than a failure.
            GetReactionsSuccess(reactions = (result.response()?.body() as ReactionListResponse?)?.list ?: emptyList())
        } else {
            GetReactionsFailure
        }
    }
}
