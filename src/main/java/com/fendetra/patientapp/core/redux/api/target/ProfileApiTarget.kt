/*
 * Retrofit calls that read, patch and create patient profiles. Three of them wrap outcomes in
 * Result, while getRedux emits failures through onError.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.Profile
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface ProfileApiTarget {

    @GET("20190605/patient/{id}")
    fun get(@Path("id") patientId: String, @Tag tag: Any): Single<Result<ProfileState>>

    /**
     * The version goes into the path after the id. For example, id p1 and version 3 request
     * 20190605/patient/p1/3.
     */
    @PATCH("20190605/patient/{id}/{version}")
    fun patch(
        @Path("id") patientId: String,
        @Path("version") version: Int,
        @Body patchBody: Profile,
        @Tag tag: Any
    ): Single<Result<ProfileState>>

    /**
     * The leading slash resolves against the host root and drops any path the base URL carries,
     * unlike the relative paths beside it.
     */
    @POST("/20190605/patient")
    fun createAccountAndProfile(
        @Body postBody: Profile,
        @Tag tag: Any
    ): Single<Result<ProfileState>>

    @GET("20190605/patient/{id}")
    fun getRedux(@Path("id") patientId: String, @Tag tag: Any): Single<ProfileState>
}
