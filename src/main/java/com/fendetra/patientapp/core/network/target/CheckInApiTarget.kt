/*
 * A Retrofit interface for loading check-in data and registering a new dependent. Both calls
 * return Result-wrapped Singles and can tag their request.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse
import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest
import com.fendetra.patientapp.core.network.model.checkin.PostDependentResponse

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface CheckInApiTarget {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root.
     */
    @GET("20190701/checkin")
    fun get(@Tag tag: Any?): Single<Result<GetCheckInResponse>>

    /**
     * Uses an older dated path than the check-in read.
     */
    @POST("20181130/checkin/dependent")
    fun newDependent(
        @Body dependent: PostDependentRequest,
        @Tag tag: Any?
    ): Single<Result<PostDependentResponse>>
}
