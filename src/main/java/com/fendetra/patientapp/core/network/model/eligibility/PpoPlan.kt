/*
 * Immutable PPO plan that fills every SponsoredPlan property and always passes PlanType.PPO up to
 * Plan.
 */
package com.fendetra.patientapp.core.network.model.eligibility

/**
 * copayPerVisit is null unless the caller passes a value.
 */
data class PpoPlan(
  override val id: String,
  override val description: String?,
  override val sponsorName: String,
  override val sponsorType: SponsorType,
  override val benefitTitle: String,
  override val benefitDetails: String,
  override val copayPerVisit: Int? = null,
) : SponsoredPlan(type = PlanType.PPO)
