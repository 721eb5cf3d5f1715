/*
 * Factory that produces the LaunchDarkly client Single on each get(). It resolves context, log
 * service, environment config and partner key from their providers and delegates to
 * LaunchDarklyModule.provideLdClient. The FlagMetricsCollector provider is passed on unresolved to
 * match the module's Provider parameter, so the collector is created only when the client Single
 * runs.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import android.content.Context

import com.launchdarkly.android.LDClientInterface
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector

import dagger.internal.Factory

import io.reactivex.Single

import javax.inject.Provider

class LaunchDarklyModule_ProvideLdClientFactory(
  val module: LaunchDarklyModule,
  val contextProvider: Provider<Context>,
  val logServiceProvider: Provider<ClientLogService>,
  val flagMetricsCollectorProvider: Provider<FlagMetricsCollector>,
  val environmentConfigProvider: Provider<EnvironmentConfig>,
  val partnerKeyProvider: Provider<String>
) : Factory<Single<LDClientInterface>> {
  override fun get(): Single<LDClientInterface> {
    // Each get() resolves fresh arguments, but the module returns its stored Single after the
    // first call, so with one module instance only the first arguments take effect.
    return module.provideLdClient(contextProvider.get(), logServiceProvider.get(),
        flagMetricsCollectorProvider, environmentConfigProvider.get(), partnerKeyProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: LaunchDarklyModule,
      contextProvider: Provider<Context>,
      logServiceProvider: Provider<ClientLogService>,
      flagMetricsCollectorProvider: Provider<FlagMetricsCollector>,
      environmentConfigProvider: Provider<EnvironmentConfig>,
      partnerKeyProvider: Provider<String>
    ): LaunchDarklyModule_ProvideLdClientFactory = LaunchDarklyModule_ProvideLdClientFactory(module, contextProvider, logServiceProvider, flagMetricsCollectorProvider, environmentConfigProvider, partnerKeyProvider)
  }
}
