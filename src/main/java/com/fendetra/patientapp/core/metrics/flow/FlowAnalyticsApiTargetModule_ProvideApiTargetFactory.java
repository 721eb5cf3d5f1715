/*
 * Supplies the flow analytics API target, which the module builds from an OkHttpClient and the
 * environment config. get() resolves both providers on each call and passes them to the static
 * provideApiTarget helper. That helper can also be called directly with resolved values, and it
 * rejects a null result from the module.
 */
package com.fendetra.patientapp.core.metrics.flow;

import com.fendetra.patientapp.core.config.EnvironmentConfig;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FlowAnalyticsApiTargetModule_ProvideApiTargetFactory implements Factory<FlowAnalyticsApiTarget> {
  private final FlowAnalyticsApiTargetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EnvironmentConfig> environmentConfigProvider;

  public FlowAnalyticsApiTargetModule_ProvideApiTargetFactory(FlowAnalyticsApiTargetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public FlowAnalyticsApiTarget get() {
    // The argument order must match provideApiTarget: the client first, then the config.
    return provideApiTarget(module, okHttpClientProvider.get(), environmentConfigProvider.get());
  }

  public static FlowAnalyticsApiTargetModule_ProvideApiTargetFactory create(
      FlowAnalyticsApiTargetModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    return new FlowAnalyticsApiTargetModule_ProvideApiTargetFactory(module, okHttpClientProvider, environmentConfigProvider);
  }

  public static FlowAnalyticsApiTarget provideApiTarget(FlowAnalyticsApiTargetModule instance,
      OkHttpClient okHttpClient, EnvironmentConfig environmentConfig) {
    // A null module instance throws NullPointerException at this call, before the null-result
    // check runs.
    return Objects.requireNonNull(instance.provideApiTarget(okHttpClient, environmentConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
