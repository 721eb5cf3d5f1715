package com.fendetra.patientapp.core.dependencies.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() asks Retrofit for a new proxy. Calls return distinct objects that share the injected
 * Retrofit's configuration.
 */
public final class CheckInServiceApiTargetModule_ProvideApiTargetFactory implements Factory {
  public final CheckInServiceApiTargetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public CheckInServiceApiTargetModule_ProvideApiTargetFactory(
      CheckInServiceApiTargetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return module.provideApiTarget(retrofitProvider.get());
  }
}
