/*
 * Supplies the service built by the module's provide method from the environment config, the
 * Android context, the client log service and the analytics service provider. Each get() call
 * resolves the first three from their providers, but passes the analytics provider through
 * unresolved, so the module decides when, or whether, to fetch it. A null result from the module
 * is rejected with a NullPointerException carrying the message shown.
 */
package com.fendetra.patientapp.core.dependencies.services;

import android.content.Context;

import com.fendetra.patientapp.core.config.EnvironmentConfig;
import com.fendetra.patientapp.core.metrics.AnalyticsService;
import com.fendetra.patientapp.core.service.AppsFlyerService;
import com.fendetra.patientapp.core.service.ClientLogService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory implements Factory<AppsFlyerService> {
  public final AppsFlyerServiceModule module;

  public final Provider<EnvironmentConfig> environmentConfigProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ClientLogService> clientLogServiceProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory(AppsFlyerServiceModule module,
      Provider<EnvironmentConfig> environmentConfigProvider, Provider<Context> contextProvider,
      Provider<ClientLogService> clientLogServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.environmentConfigProvider = environmentConfigProvider;
    this.contextProvider = contextProvider;
    this.clientLogServiceProvider = clientLogServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AppsFlyerService get() {
    // Only analyticsServiceProvider is handed over as a Provider; the other three arguments are
    // resolved here, in argument order, before the module runs.
    AppsFlyerService service = module.provideAppsFlyerService(environmentConfigProvider.get(), contextProvider.get(), clientLogServiceProvider.get(), analyticsServiceProvider);
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Wires the providers without resolving any of them; nothing is built until get() is called.
   */
  public static AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory create(AppsFlyerServiceModule module,
      Provider<EnvironmentConfig> environmentConfigProvider,
      Provider<Context> contextProvider,
      Provider<ClientLogService> clientLogServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AppsFlyerServiceModule_ProvideAppsFlyerServiceFactory(module, environmentConfigProvider, contextProvider, clientLogServiceProvider, analyticsServiceProvider);
  }
}
