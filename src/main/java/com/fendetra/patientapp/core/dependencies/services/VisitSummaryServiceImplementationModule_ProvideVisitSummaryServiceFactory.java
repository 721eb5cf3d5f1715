/*
 * Assembles a VisitSummaryServiceImpl from six injected providers. Each get call resolves every
 * provider in field order, checks that the module is non-null, asks the client log service for a
 * logger named after the implementation class, and passes that logger with the auth, persistence
 * and REST services, the API target and the computation scheduler to a new implementation. The
 * factory holds only the providers, so repeated get calls build separate implementations unless
 * the providers or the surrounding scoping return shared objects. The static create method mirrors
 * the constructor and is the alternative way to wire the providers in.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.network.target.VisitSummary20181220ApiTarget;
import com.fendetra.patientapp.core.service.AuthService;
import com.fendetra.patientapp.core.service.ClientLogService;
import com.fendetra.patientapp.core.service.FeatureFlagService;
import com.fendetra.patientapp.core.service.Logger;
import com.fendetra.patientapp.core.service.PersistenceService;
import com.fendetra.patientapp.core.service.RestRequestService;
import com.fendetra.patientapp.core.service.impl.VisitSummaryServiceImpl;
import com.fendetra.patientapp.core.service.VisitSummaryService;
import io.reactivex.schedulers.Schedulers;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

public final class VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory implements Factory<VisitSummaryService> {
  public final VisitSummaryServiceImplementationModule module;

  public final Provider<ClientLogService> clientLogServiceProvider;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<FeatureFlagService> featureFlagServiceProvider;

  public final Provider<PersistenceService> persistenceServiceProvider;

  public final Provider<RestRequestService> restRequestServiceProvider;

  public final Provider<VisitSummary20181220ApiTarget> targetProvider;

  /**
   * Stores the providers unresolved; nothing is created until get runs.
   */
  public VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory(
      VisitSummaryServiceImplementationModule module,
      Provider<ClientLogService> clientLogServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<PersistenceService> persistenceServiceProvider,
      Provider<RestRequestService> restRequestServiceProvider,
      Provider<VisitSummary20181220ApiTarget> targetProvider) {
    this.module = module;
    this.clientLogServiceProvider = clientLogServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.restRequestServiceProvider = restRequestServiceProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * Every provider has a distinct type, so passing them in the wrong order fails to compile.
   */
  public static VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory create(
      VisitSummaryServiceImplementationModule module,
      Provider<ClientLogService> clientLogServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<PersistenceService> persistenceServiceProvider,
      Provider<RestRequestService> restRequestServiceProvider,
      Provider<VisitSummary20181220ApiTarget> targetProvider) {
    return new VisitSummaryServiceImplementationModule_ProvideVisitSummaryServiceFactory(module, clientLogServiceProvider, authServiceProvider, featureFlagServiceProvider, persistenceServiceProvider, restRequestServiceProvider, targetProvider);
  }

  /**
   * Providers are resolved before the module check, so a null module throws only after all six
   * dependencies have been obtained.
   */
  @Override
  public VisitSummaryService get() {
    // ClientLogService is needed only to derive the logger below; the implementation receives the
    // logger, not the service.
    ClientLogService clientLogService = clientLogServiceProvider.get();
    AuthService authService = authServiceProvider.get();
    FeatureFlagService featureFlagService = featureFlagServiceProvider.get();
    PersistenceService persistenceService = persistenceServiceProvider.get();
    RestRequestService restRequestService = restRequestServiceProvider.get();
    VisitSummary20181220ApiTarget target = targetProvider.get();
    // Throws NullPointerException when the module passed at construction was null.
    Objects.requireNonNull(module);
    // getSimpleName gives the unqualified class name, here VisitSummaryServiceImpl, so the logger
    // is requested under that name rather than the fully qualified one.
    Logger logger = clientLogService.logger(VisitSummaryServiceImpl.class.getSimpleName());
    // The two trailing constructor parameters get their default values
    return new VisitSummaryServiceImpl(logger, authService, persistenceService, restRequestService, target, Schedulers.computation(), null);
  }
}
