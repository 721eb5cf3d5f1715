/*
 * Builds the Retrofit target for the SumoLogic metric API from the configured sumoBaseUrl and the
 * injected OkHttp client. It starts from a fresh Retrofit builder, so only the scalars converter
 * and the async RxJava 2 adapter set here apply.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.network.target.SumoLogicMetricApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class MetricsApiTargetModule_ProvideApiTargetFactory(
  @JvmField val module: MetricsApiTargetModule,
  @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
  @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<SumoLogicMetricApiTarget> {
  override fun `get`(): SumoLogicMetricApiTarget {
    val okHttpClient = okHttpClientProvider.get()
    val environmentConfig = environmentConfigProvider.get()
    // ScalarsConverterFactory maps bodies to and from String and primitive types only.
    // createAsync() makes each call run through OkHttp's asynchronous enqueue instead of blocking
    // the thread that subscribes.
    return Retrofit.Builder()
        .baseUrl(environmentConfig.sumoBaseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .client(okHttpClient)
        .build()
        .create(SumoLogicMetricApiTarget::class.java)
  }

  companion object {
    @JvmStatic
    fun create(
      module: MetricsApiTargetModule,
      okHttpClientProvider: Provider<OkHttpClient>,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): MetricsApiTargetModule_ProvideApiTargetFactory = MetricsApiTargetModule_ProvideApiTargetFactory(module, okHttpClientProvider, environmentConfigProvider)
  }
}
