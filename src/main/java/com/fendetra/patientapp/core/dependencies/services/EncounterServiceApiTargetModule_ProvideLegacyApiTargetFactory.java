/*
 * Dagger factory for the legacy EncounterApiTarget. It mirrors the regular factory but routes
 * through provideLegacyApiTarget.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory implements Factory<EncounterApiTarget> {
  public final EncounterServiceApiTargetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory(
      EncounterServiceApiTargetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EncounterApiTarget get() {
    // Proxy creation is identical to the regular target, so only the injected Retrofit can give
    // the legacy target a different base URL, client or converters.
    return module.provideLegacyApiTarget(retrofitProvider.get());
  }

  public static EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory create(EncounterServiceApiTargetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EncounterServiceApiTargetModule_ProvideLegacyApiTargetFactory(module, retrofitProvider);
  }
}
