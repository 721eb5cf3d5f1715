/*
 * Builds the onboarding header bar with a close button, giving it a driver inner listener built
 * around the listener passed in; each invocation creates a new header router and a new listener
 * instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.uber.rib.core.ViewRouter

internal class CreateCloseButtonHeaderModel(
  private val driver: OnboardingBotDriver,
  private val listener: OnboardingBotDriver.Listener,
) : ((ViewGroup) -> ViewRouter<*, *>) {

  override fun invoke(parent: ViewGroup): ViewRouter<*, *> =
    driver.onboardingHeaderBarBuilder
      .build(
        parentViewGroup = parent,
        buttonStyle = OnboardingHeaderBarBuilder.ButtonStyle.CLOSE,
        listener = driver.CloseButtonHeaderListener(
          listener = listener,
        ),
      )
}
