/*
 * Supplies the InstallIdProvider, which the module builds from the persistence service and the
 * client log service. get() resolves both dependencies and passes them through the static
 * provideInstallIdProvider helper, which rejects a null result from the module.
 */
package com.fendetra.patientapp.core.metrics;

import com.fendetra.patientapp.core.service.ClientLogService;
import com.fendetra.patientapp.core.service.PersistenceService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class InstallIdModule_ProvideInstallIdProviderFactory implements Factory<InstallIdProvider> {
  private final InstallIdModule module;

  private final Provider<PersistenceService> persistenceServiceProvider;

  private final Provider<ClientLogService> clientLogServiceProvider;

  public InstallIdModule_ProvideInstallIdProviderFactory(InstallIdModule module,
      Provider<PersistenceService> persistenceServiceProvider,
      Provider<ClientLogService> clientLogServiceProvider) {
    this.module = module;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.clientLogServiceProvider = clientLogServiceProvider;
  }

  @Override
  public InstallIdProvider get() {
    // Both providers are resolved before the module is called, persistence first, so a failure
    // while creating either one surfaces here and not inside the module.
    return provideInstallIdProvider(module, persistenceServiceProvider.get(), clientLogServiceProvider.get());
  }

  public static InstallIdModule_ProvideInstallIdProviderFactory create(InstallIdModule module,
      Provider<PersistenceService> persistenceServiceProvider,
      Provider<ClientLogService> clientLogServiceProvider) {
    return new InstallIdModule_ProvideInstallIdProviderFactory(module, persistenceServiceProvider, clientLogServiceProvider);
  }

  public static InstallIdProvider provideInstallIdProvider(InstallIdModule instance,
      PersistenceService persistenceService, ClientLogService clientLogService) {
    // A null return from the module becomes a NullPointerException with this message, so no null
    // is handed on to the dependents.
    return Objects.requireNonNull(instance.provideInstallIdProvider(persistenceService, clientLogService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
