/*
 * Builds an OnboardingProfile from the form output, splitting the sex and language pairs into
 * their first and second parts.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.fendetra.patientapp.core.service.OnboardingProfile

import io.reactivex.functions.Function

internal class ProfileFormMapper(private val interactor: CreateProfileInteractor) : Function<Any, OnboardingProfile?> {
  override fun apply(formAny: Any): OnboardingProfile? {
    // The cast throws if another type arrives. A null sex or language pair gives nulls for both of
    // its profile fields.
    val form = formAny as CreateProfileInteractor.ProfileFormOutput
    val genderVal = form.sex
    val languageVal = form.language
    return OnboardingProfile(
        form.firstName,
        form.lastName,
        form.dob,
        genderVal?.first,
        genderVal?.second,
        form.zip,
        form.email,
        languageVal?.first,
        languageVal?.second)
  }

}
