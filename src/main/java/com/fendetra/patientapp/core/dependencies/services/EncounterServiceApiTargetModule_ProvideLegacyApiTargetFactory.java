package com.fendetra.patientapp.core.dependencies.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Resolves Retrofit on every get() and returns a new proxy from provideLegacyApiTarget each time.
 */
public final class EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory implements Factory {
  public final EncounterServiceApiTargetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory(
      EncounterServiceApiTargetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return module.provideLegacyApiTarget(retrofitProvider.get());
  }
}
