/*
 * Casts its input to an OnboardingProfile and returns whatever the profile service's saveProfile
 * call gives back, typed as Any for the chained stream.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.fendetra.patientapp.core.service.OnboardingProfile

import io.reactivex.functions.Function

internal class ProfileSaver(private val interactor: CreateProfileInteractor) : Function<Any, Any> {
  override fun apply(profileAny: Any): Any {
    val profile = profileAny as OnboardingProfile
    return interactor.onboardingProfileService.saveProfile(profile)
  }
}
