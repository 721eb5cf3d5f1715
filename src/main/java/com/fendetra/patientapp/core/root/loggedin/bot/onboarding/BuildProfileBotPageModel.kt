/*
 * Builds the onboarding profile form page as a callable that takes a parent view and an
 * input-status listener and returns the page's router. It reports analytics when the profile came
 * prepopulated, then asks the driver's profile builder for the page. The builder gets a listener
 * made from the same page results and input-status listener, and a header chosen by whether a
 * profile is being created or reviewed.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.OnboardingProfile
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.PageResult
import com.uber.rib.core.ViewRouter

internal class BuildProfileBotPageModel(
  private val onboardingProfile: OnboardingProfile?,
  private val driver: OnboardingBotDriver,
  private val pageResults: List<PageResult>,
  private val isCreatingProfile: Boolean,
) : ((ViewGroup, BotPageInputStatusListener) -> ViewRouter<*, *>) {

  override fun invoke(parent: ViewGroup, inputStatusListener: BotPageInputStatusListener): ViewRouter<*, *> {
    // This runs on every invocation, so building the page again reports the prepopulated profile
    // again; a null profile skips it.
    if (onboardingProfile?.origin == OnboardingProfile.Origin.PREPOPULATED) {
      driver.analyticsService.onboardingProfilePrePopulated()
    }

    return driver.createProfileBuilder
      .build(
        parentViewGroup = parent,
        listener = driver.createProfilelistenerBuilder
          .build(
            inputStatusListener = inputStatusListener,
            pageResults = pageResults,
          ),
        questionIndex = if (isCreatingProfile) {
          // A string resource id goes in questionIndex: the create-profile header when creating,
          // otherwise the review header.
          R.string._986c_onboarding_create_profile_form_header
        } else {
          R.string._986c_review_profile_header
        },
        rawOnboardingProfile = onboardingProfile?.rawOnboardingProfile,
        termsInfo = driver.termsSeen,
        showNameError = false,
      )
  }
}
