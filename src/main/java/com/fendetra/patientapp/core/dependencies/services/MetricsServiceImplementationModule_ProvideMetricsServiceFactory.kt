/*
 * Builds the metrics service for the injection graph. On each get() call it reads its providers
 * and passes the target, session id, the identity service's account id changes, logging metadata
 * config and logger to MetricsServiceImpl.build. The result is rejected if build returns null. The
 * static create method only wraps the module and providers in a new factory.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.metrics.MetricsServiceImpl
import com.fendetra.patientapp.core.network.target.SumoLogicMetricApiTarget
import com.fendetra.patientapp.core.service.IdentityService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class MetricsServiceImplementationModule_ProvideMetricsServiceFactory(
  @JvmField val module: MetricsServiceImplementationModule,
  @JvmField val sessionIdProvider: Provider<String>,
  @JvmField val identityServiceProvider: Provider<IdentityService>,
  @JvmField val targetProvider: Provider<SumoLogicMetricApiTarget>,
  @JvmField val loggingMetadataConfigProvider: Provider<LoggingMetadataConfig>,
  @JvmField val loggerProvider: Provider<LogCatLogger>
) : Factory<MetricsService> {
  /**
   * Every call asks each provider again, so whether these parts are shared depends on how each
   * binding is scoped, not on this factory.
   */
  override fun get(): MetricsService {
    val sessionId = sessionIdProvider.get()
    val identityService = identityServiceProvider.get()
    val target = targetProvider.get()
    val loggingMetadataConfig = loggingMetadataConfigProvider.get()
    val logger = loggerProvider.get()
    // Only the identity service's account id stream is handed on, not the service itself.
    // checkNotNullFromProvides throws a NullPointerException if build returns null.
    return Preconditions.checkNotNullFromProvides(MetricsServiceImpl.build(target, sessionId,
        identityService.accountIdChanges, loggingMetadataConfig, logger))
  }

  companion object {
    @JvmStatic
    fun create(
      module: MetricsServiceImplementationModule,
      sessionIdProvider: Provider<String>,
      identityServiceProvider: Provider<IdentityService>,
      targetProvider: Provider<SumoLogicMetricApiTarget>,
      loggingMetadataConfigProvider: Provider<LoggingMetadataConfig>,
      loggerProvider: Provider<LogCatLogger>
    ): MetricsServiceImplementationModule_ProvideMetricsServiceFactory = MetricsServiceImplementationModule_ProvideMetricsServiceFactory(module, sessionIdProvider, identityServiceProvider, targetProvider, loggingMetadataConfigProvider, loggerProvider)
  }
}
