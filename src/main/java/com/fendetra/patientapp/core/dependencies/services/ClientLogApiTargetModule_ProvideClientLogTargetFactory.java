/*
 * Dagger factory for the log-upload API target. get() resolves the OkHttpClient and
 * EnvironmentConfig and delegates to ClientLogApiTargetModule, which builds a separate Retrofit
 * instance. Nothing is cached here, so each get() builds both a new Retrofit and a new proxy.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.config.EnvironmentConfig;
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ClientLogApiTargetModule_ProvideClientLogTargetFactory implements Factory<SumoLogicLogApiTarget> {
  public final ClientLogApiTargetModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<EnvironmentConfig> environmentConfigProvider;

  public ClientLogApiTargetModule_ProvideClientLogTargetFactory(ClientLogApiTargetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public SumoLogicLogApiTarget get() {
    // Both dependencies are read at call time, so the base URL comes from the EnvironmentConfig
    // the provider returns at that moment.
    return module.provideClientLogTarget(okHttpClientProvider.get(), environmentConfigProvider.get());
  }

  /**
   * Static constructor that stores the module and both providers without resolving them.
   */
  public static ClientLogApiTargetModule_ProvideClientLogTargetFactory create(ClientLogApiTargetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    return new ClientLogApiTargetModule_ProvideClientLogTargetFactory(module, okHttpClientProvider, environmentConfigProvider);
  }
}
