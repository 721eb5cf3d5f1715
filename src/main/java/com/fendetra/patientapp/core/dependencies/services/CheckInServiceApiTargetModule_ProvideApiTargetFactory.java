/*
 * Dagger factory for CheckInApiTarget. get() fetches the Retrofit instance and hands it to
 * CheckInServiceApiTargetModule, so each call produces a new proxy.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.network.target.CheckInApiTarget;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CheckInServiceApiTargetModule_ProvideApiTargetFactory implements Factory<CheckInApiTarget> {
  public final CheckInServiceApiTargetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public CheckInServiceApiTargetModule_ProvideApiTargetFactory(
      CheckInServiceApiTargetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckInApiTarget get() {
    // Retrofit is requested only here, so constructing the factory does not build Retrofit.
    return module.provideApiTarget(retrofitProvider.get());
  }

  public static CheckInServiceApiTargetModule_ProvideApiTargetFactory create(CheckInServiceApiTargetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckInServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider);
  }
}
