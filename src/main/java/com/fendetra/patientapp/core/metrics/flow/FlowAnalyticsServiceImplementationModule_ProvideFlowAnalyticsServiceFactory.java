/*
 * Supplies the flow analytics service, which the module assembles from a session id string, an
 * install id Single, the identity service, the API target, the logging metadata config and a
 * LogCat logger. get() resolves all six providers in field order and passes the values to the
 * static provideFlowAnalyticsService helper. The helper forwards them unchanged to the module and
 * turns a null result into a NullPointerException. The install id Single is handed over as is, and
 * its value is emitted only when something subscribes to it.
 */
package com.fendetra.patientapp.core.metrics.flow;

import com.fendetra.patientapp.core.android.LogCatLogger;
import com.fendetra.patientapp.core.config.LoggingMetadataConfig;
import com.fendetra.patientapp.core.service.IdentityService;

import dagger.internal.Factory;

import io.reactivex.Single;

import java.util.Objects;

import javax.inject.Provider;

public final class FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory implements Factory<FlowAnalyticsService> {
  private final FlowAnalyticsServiceImplementationModule module;

  /**
   * The session id is bound as a plain String, unlike the install id, which is bound as a Single.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<Single<String>> installIdProvider;

  private final Provider<IdentityService> identityServiceProvider;

  private final Provider<FlowAnalyticsApiTarget> targetProvider;

  private final Provider<LoggingMetadataConfig> loggingMetadataConfigProvider;

  private final Provider<LogCatLogger> loggerProvider;

  public FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory(
      FlowAnalyticsServiceImplementationModule module, Provider<String> sessionIdProvider,
      Provider<Single<String>> installIdProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<FlowAnalyticsApiTarget> targetProvider,
      Provider<LoggingMetadataConfig> loggingMetadataConfigProvider,
      Provider<LogCatLogger> loggerProvider) {
    this.module = module;
    this.sessionIdProvider = sessionIdProvider;
    this.installIdProvider = installIdProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.targetProvider = targetProvider;
    this.loggingMetadataConfigProvider = loggingMetadataConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FlowAnalyticsService get() {
    // All six dependencies are resolved before the module runs, so an exception from any of them
    // surfaces here and the module never receives a partial set.
    return provideFlowAnalyticsService(module, sessionIdProvider.get(), installIdProvider.get(), identityServiceProvider.get(), targetProvider.get(), loggingMetadataConfigProvider.get(), loggerProvider.get());
  }

  public static FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory create(
      FlowAnalyticsServiceImplementationModule module, Provider<String> sessionIdProvider,
      Provider<Single<String>> installIdProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<FlowAnalyticsApiTarget> targetProvider,
      Provider<LoggingMetadataConfig> loggingMetadataConfigProvider,
      Provider<LogCatLogger> loggerProvider) {
    return new FlowAnalyticsServiceImplementationModule_ProvideFlowAnalyticsServiceFactory(module, sessionIdProvider, installIdProvider, identityServiceProvider, targetProvider, loggingMetadataConfigProvider, loggerProvider);
  }

  /**
   * Callers outside get() must pass the arguments in this exact order. sessionId and installId
   * differ in type, so the compiler catches a swap between those two.
   */
  public static FlowAnalyticsService provideFlowAnalyticsService(
      FlowAnalyticsServiceImplementationModule instance, String sessionId,
      Single<String> installId, IdentityService identityService,
      FlowAnalyticsApiTarget target, LoggingMetadataConfig loggingMetadataConfig, LogCatLogger logger) {
    return Objects.requireNonNull(instance.provideFlowAnalyticsService(sessionId, installId, identityService, target, loggingMetadataConfig, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
