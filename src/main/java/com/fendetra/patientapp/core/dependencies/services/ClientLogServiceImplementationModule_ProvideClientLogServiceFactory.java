/*
 * Dagger factory for ClientLogService. On each get() it resolves the session id, upload target,
 * metadata config and LogCatLogger and forwards them to ClientLogServiceImplementationModule. The
 * AuthService dependency is handled differently: the provider itself is handed over, so
 * AuthService is only requested when the built service later subscribes for the account id.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.android.LogCatLogger;
import com.fendetra.patientapp.core.config.LoggingMetadataConfig;
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget;
import com.fendetra.patientapp.core.service.AuthService;
import com.fendetra.patientapp.core.service.ClientLogService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientLogServiceImplementationModule_ProvideClientLogServiceFactory implements Factory<ClientLogService> {
  public final ClientLogServiceImplementationModule module;

  public final Provider<String> sessionIdProvider;

  public final Provider<SumoLogicLogApiTarget> targetProvider;

  /**
   * Passed through unresolved; get() never calls get() on it.
   */
  public final Provider<AuthService> authServiceProvider;

  public final Provider<LoggingMetadataConfig> loggingMetadataConfigProvider;

  public final Provider<LogCatLogger> loggerProvider;

  public ClientLogServiceImplementationModule_ProvideClientLogServiceFactory(
      ClientLogServiceImplementationModule module, Provider<String> sessionIdProvider,
      Provider<SumoLogicLogApiTarget> targetProvider, Provider<AuthService> authServiceProvider,
      Provider<LoggingMetadataConfig> loggingMetadataConfigProvider,
      Provider<LogCatLogger> loggerProvider) {
    this.module = module;
    this.sessionIdProvider = sessionIdProvider;
    this.targetProvider = targetProvider;
    this.authServiceProvider = authServiceProvider;
    this.loggingMetadataConfigProvider = loggingMetadataConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ClientLogService get() {
    // Unlike the other four dependencies, authServiceProvider is passed without .get(). Resolving
    // it here would create AuthService every time the log service is built.
    return module.provideClientLogService(sessionIdProvider.get(), targetProvider.get(), authServiceProvider, loggingMetadataConfigProvider.get(), loggerProvider.get());
  }

  /**
   * Static constructor that only stores the module and the five providers.
   */
  public static ClientLogServiceImplementationModule_ProvideClientLogServiceFactory create(ClientLogServiceImplementationModule module,
      Provider<String> sessionIdProvider,
      Provider<SumoLogicLogApiTarget> targetProvider,
      Provider<AuthService> authServiceProvider,
      Provider<LoggingMetadataConfig> loggingMetadataConfigProvider,
      Provider<LogCatLogger> loggerProvider) {
    return new ClientLogServiceImplementationModule_ProvideClientLogServiceFactory(module, sessionIdProvider, targetProvider, authServiceProvider, loggingMetadataConfigProvider, loggerProvider);
  }
}
