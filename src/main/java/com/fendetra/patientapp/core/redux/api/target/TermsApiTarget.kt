/*
 * Retrofit calls that read and update terms info. Both paths begin with a slash, so they resolve
 * from the base URL's host root, and both return outcomes inside Result.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.UpdateTermsRequest
import com.fendetra.patientapp.core.service.terms.TermsInfo
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface TermsApiTarget {

    @GET("/terms")
    fun get(@Tag tag: Any): Single<Result<TermsInfo>>

    @POST("/terms")
    fun post(@Body request: UpdateTermsRequest, @Tag tag: Any): Single<Result<TermsInfo>>
}
