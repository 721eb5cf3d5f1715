/*
 * Creates, reads and patches subscriptions through paired current and legacy endpoints, and reads
 * renewal info for the dtc-plan route. Each call returns Single<Result<…>>, so HTTP and network
 * failures come back inside the Result instead of erroring the Single. Each call also takes an
 * optional tag for its OkHttp request.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.subscription.CreateSubscriptionRequest
import com.fendetra.patientapp.core.network.model.subscription.CreateSubscriptionRequestLegacy
import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.fendetra.patientapp.core.network.model.subscription.PatchAutoRenewRequest
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionResponse
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionResponseLegacy
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface SubscriptionApiTarget {

    /**
     * subscriptionId fills {id} and is URL-encoded, so a slash in it becomes %2F; Result<Void>
     * means no response body is decoded.
     */
    @PATCH("20180228/subscription/{id}")
    fun patchAutoRenew(
        @Path("id") subscriptionId: String,
        @Body request: PatchAutoRenewRequest,
        @Tag tag: Any? = null
    ): Single<Result<Void>>

    @POST("20200808/commercial-plan")
    fun createSubscription(
        @Body request: CreateSubscriptionRequest,
        @Tag tag: Any? = null
    ): Single<Result<SubscriptionResponse>>

    /**
     * Unlike its neighbours, this path starts with a slash, so it resolves from the host root
     * rather than under the base URL's path.
     */
    @POST("/20181101/patient/checkin/subscribe")
    fun createSubscriptionLegacy(
        @Body requestLegacy: CreateSubscriptionRequestLegacy,
        @Tag tag: Any? = null
    ): Single<Result<SubscriptionResponseLegacy>>

    @GET("20200808/patient/{patientId}/subscription/latest")
    fun getLatestSubscription(
        @Path("patientId") patientId: String,
        @Tag tag: Any? = null
    ): Single<Result<SubscriptionResponse>>

    /**
     * Has the same shape as getLatestSubscription, but with an older dated prefix and the legacy
     * response model.
     */
    @GET("20190605/patient/{patientId}/subscription/latest")
    fun getLatestSubscriptionLegacy(
        @Path("patientId") patientId: String,
        @Tag tag: Any? = null
    ): Single<Result<GetSingleSubscriptionResponseLegacy>>

    @GET("20200514/dtc-plan/renewal-info")
    fun getDtcPlanRenewalInfo(
        @Tag tag: Any? = null
    ): Single<Result<DtcRenewalResult>>

}
