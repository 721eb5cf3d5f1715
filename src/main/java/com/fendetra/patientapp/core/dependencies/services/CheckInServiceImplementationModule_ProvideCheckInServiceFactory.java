/*
 * Dagger factory that builds a CheckInService by resolving the check-in API target and passing it
 * to CheckInServiceImplementationModule. The target is the only dependency, and this class caches
 * neither the target nor the resulting service.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.network.target.CheckInApiTarget;
import com.fendetra.patientapp.core.service.CheckInService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckInServiceImplementationModule_ProvideCheckInServiceFactory implements Factory<CheckInService> {
  public final CheckInServiceImplementationModule module;

  public final Provider<CheckInApiTarget> checkInApiTargetProvider;

  public CheckInServiceImplementationModule_ProvideCheckInServiceFactory(
      CheckInServiceImplementationModule module,
      Provider<CheckInApiTarget> checkInApiTargetProvider) {
    this.module = module;
    this.checkInApiTargetProvider = checkInApiTargetProvider;
  }

  @Override
  public CheckInService get() {
    // The target comes from its own provider, so whichever binding supplies CheckInApiTarget
    // decides which Retrofit configuration the service talks to.
    return module.provideCheckInService(checkInApiTargetProvider.get());
  }

  /**
   * Static constructor that only stores the module and the provider.
   */
  public static CheckInServiceImplementationModule_ProvideCheckInServiceFactory create(CheckInServiceImplementationModule module,
      Provider<CheckInApiTarget> checkInApiTargetProvider) {
    return new CheckInServiceImplementationModule_ProvideCheckInServiceFactory(module, checkInApiTargetProvider);
  }
}
