/*
 * Turns a loaded onboarding profile into one bot page. It picks the backend profile, the
 * prepopulation service's profile or none, and hands that choice to the driver's page builder
 * together with the page results and the renewal flag. It returns a Single per input, so a failure
 * can stop the chain by returning a Single that never emits.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileResult
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import io.reactivex.Single

/**
 * Builds the profile bot page from the loaded onboarding profile. A failed load shows an error
 * banner and never emits unless [requiresLegacyCoverage] is set. With BSW onboarding enabled, an
 * empty backend profile is replaced by the prepopulated one, if any.
 */
internal class OnboardingProfileBotPageFunction(
    private val driver: OnboardingBotDriver,
    private val requiresLegacyCoverage: Boolean,
    private val requiresCoverageRenewal: Boolean,
    private val pageResults: List<OnboardingBotDriver.PageResult>
) : io.reactivex.functions.Function<OnboardingProfileResult, Single<BotPageModel>> {
    override fun apply(onboardingProfileResult: OnboardingProfileResult): Single<BotPageModel> {
        // Both failure kinds count as failed. The retryable one gets no retry here.
        val failed = onboardingProfileResult is OnboardingProfileRetryableFailure || onboardingProfileResult is OnboardingProfileFailure
        if (failed) {
            driver.uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }
        return when {
            // Single.never leaves downstream waiting, with no page and no error. With
            // requiresLegacyCoverage set, a failure still builds a page from the prepopulated
            // profile or from null.
            failed && !requiresLegacyCoverage -> Single.never()
            else -> {
                // The backend profile is used when BSW onboarding is off, or when any of first,
                // last, dob, zip, email, language or otherLanguage is filled. For example, a
                // profile with only an email counts as filled.
                val onboardingProfile = if (onboardingProfileResult is OnboardingProfileSuccess &&
                    (!driver.enableBswOnboarding || !onboardingProfileResult.onboardingProfile.let { profile ->
                        profile.first.isNullOrEmpty() && profile.last.isNullOrEmpty() && profile.dob == null &&
                            profile.zip.isNullOrEmpty() && profile.email.isNullOrEmpty() &&
                            profile.language == null && profile.otherLanguage.isNullOrEmpty()
                    })
                ) {
                    OnboardingBotDriver.OnboardingProfile(
                        onboardingProfileResult.onboardingProfile,
                        OnboardingBotDriver.OnboardingProfile.Origin.BACKEND
                    )
                } else if (driver.enableBswOnboarding) {
                    // Reached after a failed load or an all-empty backend profile. Without a
                    // prepopulated profile the result is null.
                    driver.prepopulationService.profile?.let { onboardingProfile ->
                        OnboardingBotDriver.OnboardingProfile(onboardingProfile, OnboardingBotDriver.OnboardingProfile.Origin.PREPOPULATED)
                    }
                } else {
                    // With BSW onboarding off, only a failed load reaches this branch.
                    null
                }
                Single.just(
                    driver.buildProfileBotPageModel(
                        onboardingProfile,
                        pageResults, requiresCoverageRenewal
                    )
                )
            }
        }
    }
}
