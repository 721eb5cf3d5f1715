/*
 * Assembles FeatureFlagServiceImpl from the LaunchDarkly client, install id, build type, account
 * id stream, LaunchDarkly environment, metrics collector and partner key, with RxJava's io
 * scheduler for background work. The client and install id arrive as Singles and the account id as
 * an Observable. This factory subscribes to none of them and passes all three on as they are, so
 * any client setup or lookup they wrap runs only when the service subscribes.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.google.common.base.Optional
import com.launchdarkly.android.LDClientInterface
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.impl.FeatureFlagServiceImpl
import dagger.internal.Factory
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

/**
 * Each provider is read once per get() call, in field order, and a new service is returned every
 * time.
 */
class FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory(
  @JvmField val module: FeatureFlagServiceModule,
  @JvmField val authServiceProvider: Provider<AuthService>,
  @JvmField val ldClientProvider: Provider<Single<LDClientInterface>>,
  @JvmField val metricsCollectorProvider: Provider<FlagMetricsCollector>,
  @JvmField val installIdProvider: Provider<Single<String>>,
  @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>,
  @JvmField val partnerKeyProvider: Provider<String>
) : Factory<FeatureFlagService> {
  override fun `get`(): FeatureFlagService {
    val authService = authServiceProvider.get()
    val ldClient = ldClientProvider.get()
    val flagMetricsCollector = metricsCollectorProvider.get()
    val installId = installIdProvider.get()
    val environmentConfig = environmentConfigProvider.get()
    val partnerKey = partnerKeyProvider.get()
    // The account id is a stream of Optional values, so the service receives changes over time
    // rather than one value fixed at construction, with an absent Optional in place of null.
    val accountIdOrAbsent: Observable<Optional<String>> = authService.accountIdOrAbsent
    val launchDarklyEnv = environmentConfig.launchDarklyEnv
    // Schedulers.io() returns RxJava's shared io scheduler, so no new thread pool is created per
    // service instance.
    val scheduler: Scheduler = Schedulers.io()
    // buildType comes from BuildConfig and not from environmentConfig, while launchDarklyEnv
    // does. Changing one leaves the other alone.
    return FeatureFlagServiceImpl(
      ldClient = ldClient,
      installId = installId,
      buildType = BuildConfig.BUILD_TYPE,
      accountId = accountIdOrAbsent,
      launchDarklyEnvironment = launchDarklyEnv,
      flagMetricsCollector = flagMetricsCollector,
      partnerKey = partnerKey,
      ioScheduler = scheduler
    )
  }

  /**
   * Takes the same seven arguments as the constructor, with the module first.
   */
  companion object {
    @JvmStatic
    fun create(
      module: FeatureFlagServiceModule,
      authServiceProvider: Provider<AuthService>,
      ldClientProvider: Provider<Single<LDClientInterface>>,
      metricsCollectorProvider: Provider<FlagMetricsCollector>,
      installIdProvider: Provider<Single<String>>,
      environmentConfigProvider: Provider<EnvironmentConfig>,
      partnerKeyProvider: Provider<String>
    ): FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory =
        FeatureFlagServiceModule_ProvideFeatureFlagServiceFactory(module, authServiceProvider,
        ldClientProvider, metricsCollectorProvider, installIdProvider, environmentConfigProvider,
        partnerKeyProvider)
  }
}
