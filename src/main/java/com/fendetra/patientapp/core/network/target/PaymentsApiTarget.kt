/*
 * Lists payment sources, registers a new one and lists payment history, all under one dated prefix
 * that is relative to the base URL's path. Each result is wrapped in a Result, and each call can
 * carry an optional OkHttp request tag.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentSourceResponse
import com.fendetra.patientapp.core.network.model.payments.RegisterPaymentSourceRequest
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface PaymentsApiTarget {

    @GET("20180228/payment_source")
    fun getPaymentSources(@Tag tag: Any? = null): Single<Result<List<GetSinglePaymentSourceResponse>>>

    /**
     * Same path as the GET above; only the method differs, and the created source comes back as
     * the body.
     */
    @POST("20180228/payment_source")
    fun registerPaymentSource(
        @Body request: RegisterPaymentSourceRequest,
        @Tag tag: Any? = null
    ): Single<Result<GetSinglePaymentSourceResponse>>

    @GET("20180228/payments")
    fun getPayments(@Tag tag: Any? = null): Single<Result<List<GetSinglePaymentHistoryResponse>>>

}
