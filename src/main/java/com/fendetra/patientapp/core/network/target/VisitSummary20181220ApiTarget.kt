/*
 * Fetches visit summaries; both Booleans go into the query as text, so false and true give
 * includeCanceled=false&filterByChiefComplaintOrCarePlan=true. The optional tag is attached to the
 * OkHttp request.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummaryResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface VisitSummary20181220ApiTarget {
    @GET("20181220/visit-summaries")
    fun get(
        @Query("includeCanceled") includeCanceled: Boolean,
        @Query("filterByChiefComplaintOrCarePlan") filterByChiefComplaintOrCarePlan: Boolean,
        @Tag tag: Any? = null
    ): Single<Result<VisitSummaryResponse>>
}
