/*
 * Fetches medical-history conditions matching q; Retrofit URL-encodes the value, and an empty
 * string still sends q=.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.pmhx.PMHxListResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface MedicalHistoryApiTarget {
    @GET("20180601/PMHx")
    fun getConditions(@Query("q") query: String): Single<Result<PMHxListResponse>>
}
