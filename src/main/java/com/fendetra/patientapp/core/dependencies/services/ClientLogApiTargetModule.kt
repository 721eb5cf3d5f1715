/*
 * Builds the log-upload API target on a dedicated Retrofit instance. That instance takes its base
 * URL from EnvironmentConfig and reuses the injected OkHttpClient.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ClientLogApiTargetModule {
    fun provideClientLogTarget(okHttpClient: OkHttpClient,
                               environmentConfig: EnvironmentConfig): SumoLogicLogApiTarget {
        // The scalars converter maps String and primitive bodies as plain text. createAsync makes
        // calls go through OkHttp's enqueue instead of blocking the subscribing thread. Retrofit
        // rejects a base URL whose path does not end in '/'.
        return Retrofit.Builder()
                .baseUrl(environmentConfig.sumoBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(okHttpClient)
                .build()
                .create(SumoLogicLogApiTarget::class.java)
    }
}
