/*
 * Adapts the welcome-back listener's secondary-button handler into a function of the input-status
 * listener, so it can be stored and called like the other page models.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.DtcWelcomeBackListener

internal class DtcWelcomeBackSecondaryModel(
  private val receiver: DtcWelcomeBackListener,
) : ((BotPageInputStatusListener) -> Unit) {

  override fun invoke(inputStatusListener: BotPageInputStatusListener) {
    receiver.secondaryClicked(inputStatusListener)
  }
}
