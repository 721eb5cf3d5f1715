/*
 * Builds a TokBoxServiceImpl on demand from four injected providers. Each get call resolves every
 * provider afresh, checks that the module is non-null, and constructs a new implementation bound
 * to the Android main-thread scheduler. The factory keeps no per-call state, so whether callers
 * share one instance depends on the providers and on any scoping applied around this factory. The
 * static create method and the public constructor are interchangeable ways to wire the providers
 * in.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.AuthService;
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService;
import com.fendetra.patientapp.core.service.EncounterService;
import com.fendetra.patientapp.core.service.impl.TokBoxServiceImpl;
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSessionBuilder;
import com.fendetra.patientapp.core.service.TokBoxService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

public final class TokBoxServiceModule_ProvideTokBoxServiceFactory implements Factory<TokBoxService> {
  public final TokBoxServiceModule module;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<EncounterFeatureFlagService> encounterFeatureFlagServiceProvider;

  public final Provider<EncounterService> encounterServiceProvider;

  public final Provider<OpenTokSessionBuilder> openTokSessionBuilderProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get runs.
   */
  public TokBoxServiceModule_ProvideTokBoxServiceFactory(TokBoxServiceModule module,
      Provider<AuthService> authServiceProvider,
      Provider<EncounterFeatureFlagService> encounterFeatureFlagServiceProvider,
      Provider<EncounterService> encounterServiceProvider,
      Provider<OpenTokSessionBuilder> openTokSessionBuilderProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.encounterFeatureFlagServiceProvider = encounterFeatureFlagServiceProvider;
    this.encounterServiceProvider = encounterServiceProvider;
    this.openTokSessionBuilderProvider = openTokSessionBuilderProvider;
  }

  /**
   * Providers are resolved before the module check, so a null module fails only after all four
   * dependencies have been obtained.
   */
  @Override
  public TokBoxService get() {
    AuthService authService = authServiceProvider.get();
    EncounterFeatureFlagService encounterFeatureFlagService = encounterFeatureFlagServiceProvider.get();
    EncounterService encounterService = encounterServiceProvider.get();
    OpenTokSessionBuilder sessionBuilder = openTokSessionBuilderProvider.get();
    // The module is not used beyond this null check.
    Objects.requireNonNull(module);
    // The trailing constructor parameter gets its default value
    return new TokBoxServiceImpl(authService, encounterFeatureFlagService, encounterService, sessionBuilder, AndroidSchedulers.mainThread());
  }

  /**
   * Static counterpart of the constructor; it performs no checks, so a null provider surfaces only
   * when get calls it.
   */
  public static TokBoxServiceModule_ProvideTokBoxServiceFactory create(TokBoxServiceModule module,
      Provider<AuthService> authServiceProvider,
      Provider<EncounterFeatureFlagService> encounterFeatureFlagServiceProvider,
      Provider<EncounterService> encounterServiceProvider,
      Provider<OpenTokSessionBuilder> openTokSessionBuilderProvider) {
    return new TokBoxServiceModule_ProvideTokBoxServiceFactory(module, authServiceProvider, encounterFeatureFlagServiceProvider, encounterServiceProvider, openTokSessionBuilderProvider);
  }
}
