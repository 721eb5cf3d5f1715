/*
 * Contract for fetching and saving the onboarding profile, both yielding an
 * OnboardingProfileResult, and for accepting terms by id, name and version.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Single

interface OnboardingProfileService {
    fun fetchProfile(): Single<OnboardingProfileResult>
    fun saveProfile(profile: OnboardingProfile): Single<OnboardingProfileResult>
    fun acceptTerms(termsId: String, termsName: String, version: String): Single<AcceptTermsResponse>
}
