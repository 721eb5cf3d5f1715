/*
 * POSTs a push endpoint update; a non-null tag is attached to the OkHttp request, and null
 * attaches none.
 */
package com.fendetra.patientapp.core.network.target

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface PatientContactApiTarget {
    @POST("/20201007/endpoints")
    fun updatePushEndpoint(
        @Body request: UpdatePushEndpointRequest,
        @Tag tag: Any? = null
    ): Single<Result<Unit?>>
}
