/*
 * Builds the onboarding header bar with a back button, giving it a driver inner listener built
 * from the page results passed in when this model was constructed. Each invocation creates a new
 * header router and a new listener around that same list.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.PageResult
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.uber.rib.core.ViewRouter

internal class CreateGoBackHeaderModel(
  private val driver: OnboardingBotDriver,
  private val pageResults: List<PageResult>,
) : ((ViewGroup) -> ViewRouter<*, *>) {

  override fun invoke(parent: ViewGroup): ViewRouter<*, *> =
    driver.onboardingHeaderBarBuilder
      .build(
        parentViewGroup = parent,
        buttonStyle = OnboardingHeaderBarBuilder.ButtonStyle.BACK,
        listener = driver.GoBackHeaderListener(pageResults = pageResults),
      )
}
