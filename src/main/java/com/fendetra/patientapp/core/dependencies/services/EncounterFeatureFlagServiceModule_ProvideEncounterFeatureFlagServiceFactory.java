/*
 * Dagger factory for EncounterFeatureFlagService. get() resolves the feature flag and encounter
 * services and lets EncounterFeatureFlagServiceModule build the implementation. The build type is
 * not injected: the module reads it from BuildConfig, so it is fixed at compile time for a given
 * build.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.EncounterService;
import com.fendetra.patientapp.core.service.FeatureFlagService;
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory implements Factory<EncounterFeatureFlagService> {
  public final EncounterFeatureFlagServiceModule module;

  public final Provider<FeatureFlagService> featureFlagServiceProvider;

  public final Provider<EncounterService> encounterServiceProvider;

  public EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory(
      EncounterFeatureFlagServiceModule module,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<EncounterService> encounterServiceProvider) {
    this.module = module;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.encounterServiceProvider = encounterServiceProvider;
  }

  @Override
  public EncounterFeatureFlagService get() {
    // The module returns EncounterFeatureFlagServiceImpl, which is widened here to the interface.
    // Nothing is cached, so each call yields a new instance.
    return module.provideEncounterFeatureFlagService(featureFlagServiceProvider.get(), encounterServiceProvider.get());
  }

  /**
   * Static constructor that stores the module and both providers without resolving them.
   */
  public static EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory create(EncounterFeatureFlagServiceModule module,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<EncounterService> encounterServiceProvider) {
    return new EncounterFeatureFlagServiceModule_ProvideEncounterFeatureFlagServiceFactory(module, featureFlagServiceProvider, encounterServiceProvider);
  }
}
