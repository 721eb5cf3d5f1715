/*
 * Runs the onboarding profile flow: terms acceptance goes straight to the terms service, and
 * fetching or saving a profile starts from the check-in result. The follow-up work is handed to
 * mapper objects that receive this instance. A ProfileState can also be flattened into a
 * RawOnboardingProfile.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.redux.state.gson.asLocalDateLegacy
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.OnboardingProfile
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.util.observables.pairWith
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Unlike the other dependencies, checkInService and profileService are internal, so code in the
 * same module can reach them through this instance.
 */
class OnboardingProfileServiceImpl(
  internal val checkInService: CheckInService,
  internal val profileService: ProfileService,
  private val termsService: TermsService,
  private val persistenceService: PersistenceService,
  computationScheduler: Scheduler,
) : OnboardingProfileService {

  override fun acceptTerms(
    androidEula: String,
    privacyPolicy: String,
    privacyPractices: String,
  ): Single<AcceptTermsResponse> = termsService.acceptTerms(androidEula, privacyPolicy, privacyPractices)


  /**
   * Each subscription runs a check-in and hands its result to OnboardingProfileCheckInMapper,
   * whose Single becomes the result.
   */
  override fun fetchProfile(): Single<OnboardingProfileResult> =
    checkInService
      .checkIn
      .flatMap(OnboardingProfileCheckInMapper(this))

  /**
   * The check-in result is paired with the preferred name stored under preferredNameKey before
   * both go to the pair mapper together with the profile being saved.
   */
  override fun saveProfile(onboardingProfile: OnboardingProfile): Single<OnboardingProfileResult> =
    checkInService
      .checkIn
      .pairWith(persistenceService.getString("preferredNameKey"))
      // A preferred name that was never stored becomes null and is passed to asProfile as null.
      // With an existing account, the profile is patched under the patient id from check-in.
      // With no account, the account and profile are created together. Failures pass through
      // unchanged.
      .flatMap(OnboardingProfilePairMapper(this, onboardingProfile))

  /**
   * Every field is read through a null-safe chain, so a missing level only nulls the fields below
   * it. For example, with demographics null, the names, dob, sex, sexCustom, zip, email and
   * preferred name are all null, but language and otherLanguage can still be filled from
   * patientPersonalInformation. The birth date is converted with asLocalDateLegacy, and the other
   * language is unwrapped with get().
   */
  fun convertToRawProfile(profileState: ProfileState) =
    RawOnboardingProfile(
      first = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.firstName,
      last = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.lastName,
      dob = profileState.payload.patientPersonalInformation?.demographics?.birthDate?.asLocalDateLegacy(),
      sex = profileState.payload.patientPersonalInformation?.demographics?.sex,
      sexCustom = profileState.payload.patientPersonalInformation?.demographics?.sexCustom,
      zip = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.postalCode,
      email = profileState.payload.patientPersonalInformation?.demographics?.emailAddress,
      preferredName = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.preferredName,
      language = profileState.payload.patientPersonalInformation?.primaryLanguage,
      otherLanguage = profileState.payload.patientPersonalInformation?.otherPrimaryLanguage?.get()
    )
}
