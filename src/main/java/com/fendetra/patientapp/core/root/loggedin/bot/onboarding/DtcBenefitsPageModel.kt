/*
 * Builds the DTC benefits detail page, passing in the per-visit fee of the driver's selected DTC
 * plan and the listener given at construction.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsInteractor
import com.uber.rib.core.ViewRouter

internal class DtcBenefitsPageModel(
  private val driver: OnboardingBotDriver,
  private val listener: DtcBenefitDetailsInteractor.Listener,
) : ((ViewGroup, BotPageInputStatusListener) -> ViewRouter<*, *>) {

  /**
   * The fee is read when the page is built, not when the model is constructed, so it reflects
   * whichever plan is selected at that moment.
   */
  override fun invoke(parent: ViewGroup, inputStatusListener: BotPageInputStatusListener): ViewRouter<*, *> =
    driver.dtcBenefitsBuilder
      .build(
        parent,
        perVisitFee = driver.selectedDtcPlan.perVisitFee,
        listener,
      )
}
