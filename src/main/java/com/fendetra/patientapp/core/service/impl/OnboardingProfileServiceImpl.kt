package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.OnboardingProfile
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.util.observables.pairWith
import io.reactivex.Scheduler
import io.reactivex.Single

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
   * The patient id comes from check-in. Only a successful check-in leads to getProfile. Every
   * other outcome maps directly to the matching profile result without a further request.
   */
  override fun fetchProfile(): Single<OnboardingProfileResult> =
    checkInService
      .checkIn
      .flatMap {
        when (it) {
          is GetCheckInSuccess -> getProfile(it.getCheckinResponse.owner.patientId)
          is GetCheckInNoAccount -> Single.just(OnboardingProfileNoAccount)
          is GetCheckInRetryableFailure -> Single.just(OnboardingProfileRetryableFailure)
          is GetCheckInFailure -> Single.just(OnboardingProfileFailure)
        }
      }

  /**
   * The check-in result is paired with the stored preferred name before branching, so both are
   * available to whichever branch runs.
   */
  override fun saveProfile(onboardingProfile: OnboardingProfile): Single<OnboardingProfileResult> =
    checkInService
      .checkIn
      .pairWith(persistenceService.getString("preferredNameKey"))
      .flatMap {
        val response = it.first
        // A preferred name that was never stored becomes null and is passed to asProfile as null.
        val preferredName = it.second.orNull()
        // With an existing account, the profile is patched under the patient id from check-in.
        // With no account, the account and profile are created together. Failures pass through
        // unchanged.
        when (response) {
          is GetCheckInSuccess ->
            patchProfileForcefully(
              response.getCheckinResponse.owner.patientId,
              onboardingProfile.asProfile(preferredName))
          is GetCheckInNoAccount -> createAccountAndProfile(onboardingProfile.asProfile(preferredName))
          is GetCheckInRetryableFailure -> Single.just(OnboardingProfileRetryableFailure)
          is GetCheckInFailure -> Single.just(OnboardingProfileFailure)
        }
      }

  /**
   * Every field is optional. A null anywhere in the payload chain yields null for that field
   * rather than throwing, so a partly filled profile still converts.
   */
  fun convertToRawProfile(profileState: ProfileState) =
    RawOnboardingProfile(
      firstName = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.firstName,
      lastName = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.lastName,
      dob = profileState.payload.patientPersonalInformation?.demographics?.birthDate?.asLocalDateLegacy(),
      gender = profileState.payload.patientPersonalInformation?.demographics?.sex,
      genderCustom = profileState.payload.patientPersonalInformation?.demographics?.sexCustom,
      zip = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.postalCode,
      email = profileState.payload.patientPersonalInformation?.demographics?.emailAddress,
      preferredName = profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.preferredName,
      primaryLanguage = profileState.payload.patientPersonalInformation?.primaryLanguage,
      preferredLanguage = profileState.payload.patientPersonalInformation?.otherPrimaryLanguage?.get()
    )
}
