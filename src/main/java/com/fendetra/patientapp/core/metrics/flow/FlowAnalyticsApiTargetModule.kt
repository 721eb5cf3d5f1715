/*
 * Builds the Retrofit client for the analytics endpoint at the configured base URL. The scalars
 * converter sends the String body as plain text. The async RxJava2 adapter lets each returned
 * Single run its call on OkHttp's own threads, so callers need no subscribeOn.
 */
package com.fendetra.patientapp.core.metrics.flow

import com.fendetra.patientapp.core.config.EnvironmentConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class FlowAnalyticsApiTargetModule {
    fun provideApiTarget(okHttpClient: OkHttpClient, environmentConfig: EnvironmentConfig): FlowAnalyticsApiTarget {
        val builder = Retrofit.Builder()
            .baseUrl(environmentConfig.flowAnalyticsUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .client(okHttpClient)
        return builder.build().create(FlowAnalyticsApiTarget::class.java)
    }
}
