/*
 * Legacy counterpart of ExistingPatientInfo, built on the legacy subscription response and
 * PlanType, with no payment-activity check.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.PlanType
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.service.PaymentSource

data class ExistingPatientInfoLegacy(
  val firstName: String,
  val subscriptionLegacy: GetSingleSubscriptionResponseLegacy?,
  val paymentSource: PaymentSource?
) {
  /**
   * Needs both ACTIVE status and DTC plan type; a null subscription or plan gives false.
   */
  fun hasActiveDtc() =
    subscriptionLegacy?.status == SubscriptionStatus.ACTIVE
        && subscriptionLegacy?.plan?.planType == PlanType.DTC

  companion object {
    /**
     * Placeholder with a blank name and no subscription or payment source.
     */
    val NULL_DATA = ExistingPatientInfoLegacy(
      firstName = "",
      subscriptionLegacy = null,
      paymentSource = null
    )
  }
}
