/*
 * Supplies the add-card builder's parent dependency for the DTC flow, binding the driver's DTC
 * card listener to this page's results and input-status listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.PageResult

internal class DtcAddCardParentComponent(
  private val driver: OnboardingBotDriver,
  private val pageResults: List<PageResult>,
  private val inputStatusListener: BotPageInputStatusListener,
) : AddCardBuilder.ParentComponent {
  /**
   * This is a custom getter, so every read builds a new listener instance rather than returning
   * one stored listener.
   */
  override val addCardListener: AddCardInteractor.Listener
    get() = driver.AddCardListenerDTC(pageResults, inputStatusListener)
}
