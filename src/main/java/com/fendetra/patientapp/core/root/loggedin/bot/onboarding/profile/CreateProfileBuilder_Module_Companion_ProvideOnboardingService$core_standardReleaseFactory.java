/*
 * Supplies OnboardingProfileService on request. It keeps one provider for each constructor
 * argument. On every get it draws a value from each provider and builds a new
 * OnboardingProfileServiceImpl from them. Nothing is cached here, so each get returns a separate
 * service, and whether the arguments are shared depends on their own providers.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile;

import com.fendetra.patientapp.core.service.CheckInService;
import com.fendetra.patientapp.core.service.OnboardingProfileService;
import com.fendetra.patientapp.core.service.PersistenceService;
import com.fendetra.patientapp.core.service.ProfileService;
import com.fendetra.patientapp.core.service.TermsService;
import com.fendetra.patientapp.core.service.impl.OnboardingProfileServiceImpl;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CreateProfileBuilder_Module_Companion_ProvideOnboardingService$core_standardReleaseFactory implements Factory<OnboardingProfileService> {
  public final Provider<CheckInService> checkInServiceProvider;

  public final Provider<ProfileService> profileServiceProvider;

  public final Provider<TermsService> termsServiceProvider;

  public final Provider<PersistenceService> persistenceServiceProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  /**
   * The providers are only stored, so no dependency is resolved until get runs.
   */
  public CreateProfileBuilder_Module_Companion_ProvideOnboardingService$core_standardReleaseFactory(
      Provider<CheckInService> checkInServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<TermsService> termsServiceProvider,
      Provider<PersistenceService> persistenceServiceProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.checkInServiceProvider = checkInServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.termsServiceProvider = termsServiceProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public OnboardingProfileService get() {
    // The argument order (check-in, profile, terms, persistence, scheduler) matches
    // provideOnboardingService in CreateProfileBuilder.Module.
    return new OnboardingProfileServiceImpl(checkInServiceProvider.get(), profileServiceProvider.get(), termsServiceProvider.get(), persistenceServiceProvider.get(), computationSchedulerProvider.get());
  }
}
