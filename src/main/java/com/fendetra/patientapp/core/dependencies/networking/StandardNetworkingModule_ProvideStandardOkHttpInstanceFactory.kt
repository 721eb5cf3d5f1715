/*
 * Dagger Factory for StandardNetworkingModule.provideStandardOkHttpInstance. It holds no module
 * instance because the provider method is static in the companion object, and create only forwards
 * to the constructor.
 */
package com.fendetra.patientapp.core.dependencies.networking

import android.content.Context

import com.fendetra.patientapp.core.config.LoggingConfig
import com.fendetra.patientapp.core.metrics.MetricsService

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

class StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory(
  private val okHttpClientProvider: Provider<OkHttpClient>,
  private val metricsServiceProvider: Provider<MetricsService>,
  private val contextProvider: Provider<Context>,
  private val loggingConfigProvider: Provider<LoggingConfig>
) : Factory<OkHttpClient> {
  /**
   * Three providers are resolved here, but metricsServiceProvider is passed through unresolved to
   * match the method's Provider parameter, so MetricsService is fetched only when the listener's
   * lazy value is first read.
   */
  override fun get(): OkHttpClient = StandardNetworkingModule.provideStandardOkHttpInstance(okHttpClientProvider.get(),
      metricsServiceProvider, contextProvider.get(), loggingConfigProvider.get())

  companion object {
    @JvmStatic
    fun create(
      okHttpClientProvider: Provider<OkHttpClient>,
      metricsServiceProvider: Provider<MetricsService>,
      contextProvider: Provider<Context>,
      loggingConfigProvider: Provider<LoggingConfig>
    ): StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory = StandardNetworkingModule_ProvideStandardOkHttpInstanceFactory(okHttpClientProvider, metricsServiceProvider, contextProvider, loggingConfigProvider)
  }
}
