/*
 * Supplies the install id as a Single<String> by resolving the InstallIdProvider and handing it to
 * the module. The static helper makes the same call with a provider that is already resolved, and
 * rejects a null result.
 */
package com.fendetra.patientapp.core.metrics;

import dagger.internal.Factory;

import io.reactivex.Single;

import java.util.Objects;

import javax.inject.Provider;

public final class InstallIdModule_ProvideInstallIdFactory implements Factory<Single<String>> {
  private final InstallIdModule module;

  private final Provider<InstallIdProvider> installIdProvider;

  public InstallIdModule_ProvideInstallIdFactory(InstallIdModule module,
      Provider<InstallIdProvider> installIdProvider) {
    this.module = module;
    this.installIdProvider = installIdProvider;
  }

  @Override
  public Single<String> get() {
    // The provider is resolved on every get() call, so the module receives whatever instance that
    // binding yields at that moment.
    return provideInstallId(module, installIdProvider.get());
  }

  public static InstallIdModule_ProvideInstallIdFactory create(InstallIdModule module,
      Provider<InstallIdProvider> installIdProvider) {
    return new InstallIdModule_ProvideInstallIdFactory(module, installIdProvider);
  }

  public static Single<String> provideInstallId(InstallIdModule instance,
      InstallIdProvider installIdProvider) {
    return Objects.requireNonNull(instance.provideInstallId(installIdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
