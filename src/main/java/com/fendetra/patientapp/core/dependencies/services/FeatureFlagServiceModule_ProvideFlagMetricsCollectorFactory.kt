/*
 * Builds a FlagMetricsCollectorImpl from the LaunchDarkly client Single and the metrics service,
 * creating a new collector on every get() call. It asks for the same Single<LDClientInterface>
 * type as the feature flag service factory and hands it over without subscribing.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.launchdarkly.android.LDClientInterface
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollectorImpl
import dagger.internal.Factory
import io.reactivex.Single
import javax.inject.Provider

class FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory(
  @JvmField val module: FeatureFlagServiceModule,
  @JvmField val ldClientProvider: Provider<Single<LDClientInterface>>,
  @JvmField val metricsServiceProvider: Provider<MetricsService>
) : Factory<FlagMetricsCollector> {
  /**
   * The collector gets the client as a Single rather than a resolved client, so the client does
   * not need to be ready when the collector is built.
   */
  override fun `get`(): FlagMetricsCollector {
    val ldClient = ldClientProvider.get()
    val metricsService = metricsServiceProvider.get()
    return FlagMetricsCollectorImpl(
      ldClientSingle = ldClient,
      metricsService = metricsService
    )
  }

  companion object {
    @JvmStatic
    fun create(
      module: FeatureFlagServiceModule,
      ldClientProvider: Provider<Single<LDClientInterface>>,
      metricsServiceProvider: Provider<MetricsService>
    ): FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory = FeatureFlagServiceModule_ProvideFlagMetricsCollectorFactory(module, ldClientProvider, metricsServiceProvider)
  }
}
