/*
 * Posts a string body to the relative path "logs" and returns the raw response as a Single.
 */
package com.fendetra.patientapp.core.metrics.flow

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FlowAnalyticsApiTarget {
    @POST("logs")
    fun submitAnalytics(@Body metric: String): Single<ResponseBody>
}
