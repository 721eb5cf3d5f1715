/*
 * Supplies OnboardingProfileService for Dagger by resolving five providers on each get() call. It
 * passes the check-in, profile, terms and persistence services and a scheduler into a new
 * OnboardingProfileServiceImpl, so the factory itself holds no state beyond the providers and
 * every call returns a distinct impl.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.impl.OnboardingProfileServiceImpl

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

public class `BotBuilder_Module_Companion_ProvideOnboardingService$core_standardReleaseFactory` :
    Factory<OnboardingProfileService> {
  @JvmField
  public val checkInServiceProvider: Provider<CheckInService>

  @JvmField
  public val profileServiceProvider: Provider<ProfileService>

  @JvmField
  public val persistenceServiceProvider: Provider<PersistenceService>

  @JvmField
  public val termsServiceProvider: Provider<TermsService>

  /**
   * Whatever this provider returns is passed as the impl's last argument; the factory does not
   * choose or check the scheduler itself.
   */
  @JvmField
  public val computationSchedulerProvider: Provider<Scheduler>

  public constructor(
    checkInServiceProvider: Provider<CheckInService>,
    profileServiceProvider: Provider<ProfileService>,
    persistenceServiceProvider: Provider<PersistenceService>,
    termsServiceProvider: Provider<TermsService>,
    computationSchedulerProvider: Provider<Scheduler>
  ) {
    this.checkInServiceProvider = checkInServiceProvider
    this.profileServiceProvider = profileServiceProvider
    this.persistenceServiceProvider = persistenceServiceProvider
    this.termsServiceProvider = termsServiceProvider
    this.computationSchedulerProvider = computationSchedulerProvider
  }

  /**
   * All five providers are resolved before the impl is constructed, so a failure in any of them
   * happens before an impl exists.
   */
  public override fun `get`(): OnboardingProfileService {
    val checkInService: CheckInService = checkInServiceProvider.get()
    val profileService: ProfileService = profileServiceProvider.get()
    val persistenceService: PersistenceService = persistenceServiceProvider.get()
    val termsService: TermsService = termsServiceProvider.get()
    val computationScheduler: Scheduler = computationSchedulerProvider.get()
    // The impl takes termsService before persistenceService, the reverse of this factory's field
    // and parameter order, so edits to either list must match arguments by name rather than by
    // position.
    return OnboardingProfileServiceImpl(checkInService, profileService, termsService,
        persistenceService, computationScheduler)
  }
}
