/*
 * Supplies a VisitSummary20181220ApiTarget by asking the injected Retrofit instance to implement
 * that interface. Each get call resolves Retrofit, checks that the module is non-null, and creates
 * a new implementation.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.network.target.VisitSummary20181220ApiTarget;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VisitSummaryApiTargetModule_ProvideApiTargetFactory implements Factory<VisitSummary20181220ApiTarget> {
  public final VisitSummaryApiTargetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public VisitSummaryApiTargetModule_ProvideApiTargetFactory(VisitSummaryApiTargetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VisitSummary20181220ApiTarget get() {
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    // Retrofit checks that the argument is an interface and returns a dynamic proxy whose methods
    // issue HTTP calls using this Retrofit's base URL, converters and client.
    return retrofit.create(VisitSummary20181220ApiTarget.class);
  }

  public static VisitSummaryApiTargetModule_ProvideApiTargetFactory create(VisitSummaryApiTargetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VisitSummaryApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider);
  }
}
