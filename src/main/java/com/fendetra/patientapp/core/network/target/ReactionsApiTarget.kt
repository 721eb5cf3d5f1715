/*
 * Fetches the reaction list with a parameterless GET whose path is relative to the base URL's
 * path.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.reactions.ReactionListResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

interface ReactionsApiTarget {
    @GET("20180501/reactions")
    fun getReactions(): Single<Result<ReactionListResponse>>
}
