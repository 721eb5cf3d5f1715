/*
 * A Retrofit interface that reads and writes a patient's attribution records at one dated path.
 * The patient ID fills the path segment.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.attribution.GetAttributionResult
import com.fendetra.patientapp.core.network.model.attribution.PostAttributionRequest
import com.fendetra.patientapp.core.network.model.attribution.PostAttributionResult

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface AttributionApiTarget {
    /**
     * Result holds either an HTTP response or the thrown error. The Single therefore emits a
     * Result rather than failing on network errors.
     */
    @GET("/20200717/patients/{patientId}/attributions")
    fun getAttributionInfo(
        @Path("patientId") patientId: String,
        @Tag tag: Any?
    ): Single<Result<List<GetAttributionResult>>>

    @POST("/20200717/patients/{patientId}/attributions")
    fun postAttributionInfo(
        @Path("patientId") patientId: String,
        @Body request: PostAttributionRequest,
        @Tag tag: Any?
    ): Single<Result<PostAttributionResult>>
}
