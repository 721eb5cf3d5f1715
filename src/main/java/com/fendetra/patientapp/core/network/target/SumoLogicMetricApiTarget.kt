/*
 * Posts one metric string; non-2xx replies fail the Single, with no Result wrapper.
 */
package com.fendetra.patientapp.core.network.target

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SumoLogicMetricApiTarget {

    @POST("metrics")
    fun submitMetrics(@Body metric: String): Single<ResponseBody>

}
