/*
 * Retrofit endpoints that fetch attachment metadata from an address passed on each call, which
 * replaces the base URL, or resolves against it when relative.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.AttachmentResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Url

interface AttachmentApiTarget {

    @GET
    fun get(@Url path: String): Single<AttachmentResponse>

    /**
     * Result variant: HTTP and network failures arrive as success values instead of onError.
     */
    @GET
    fun getStandalone(@Url path: String): Single<Result<AttachmentResponse>>
}
