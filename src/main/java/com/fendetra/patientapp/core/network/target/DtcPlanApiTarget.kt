/*
 * A Retrofit interface with two dated versions of the plan endpoints. Each version has a GET for
 * eligible offers and a POST to subscribe, and both versions share the same request and response
 * types.
 */
package com.fendetra.patientapp.core.network.target

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DtcPlanApiTarget {
    /**
     * The legacy and current methods differ only in the dated path segment.
     */
    @GET("/20200203/dtc-plan")
    fun getEligibleDtcPlansLegacy(): Single<Result<DtcPlanOffer>>

    @GET("/20200514/dtc-plan")
    fun getEligibleDtcPlans(): Single<Result<DtcPlanOffer>>

    @POST("/20200203/dtc-plan")
    fun subscribeToDtcPlanLegacy(@Body request: DtcPlanSubscriptionRequest): Single<Result<DtcPlanSubscriptionResponse>>

    @POST("/20200514/dtc-plan")
    fun subscribeToDtcPlan(@Body request: DtcPlanSubscriptionRequest): Single<Result<DtcPlanSubscriptionResponse>>
}
