/*
 * Carries one subscription by id: its PlanV2, its status and auto-renew flag, and its start and
 * expiration days as Joda LocalDate values, which hold no time of day.
 */
package com.fendetra.patientapp.core.network.model.eligibility

import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import org.joda.time.LocalDate

data class GetSingleSubscriptionResponse(
  val id: String,
  val expirationDate: LocalDate,
  val startDate: LocalDate,
  val plan: PlanV2,
  val autoRenew: Boolean,
  val status: SubscriptionStatus,
)
