/*
 * Declares Retrofit POST calls for eligibility search and commercial-plan search. Each one wraps
 * its outcome in a Result, so HTTP and network failures arrive as values rather than as Single
 * errors.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.network.model.subscription.EligibilitySearchRawResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

interface EligibilityApiTarget {
    /**
     * The leading slash makes this path absolute from the host, so any path in the base URL is
     * dropped.
     */
    @POST("/20190605/patient/eligibility/search")
    fun getEligibilityLegacy(@Body requestLegacy: EligibilitySearchRequestLegacy): Single<Result<EligibilitySearchResponseLegacy>>

    @POST("/20200808/commercial-plan/search")
    fun getCommercialPlans(@Body request: EligibilitySearchRequest): Single<Result<EligibilitySearchRawResponse>>
}
