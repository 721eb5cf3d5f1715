/*
 * Immutable VIP trial plan with the same fields as PpoPlan, except that its plan type is fixed to
 * PlanType.VIP_TRIAL and copay defaults to null.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class VipTrialPlan(
    override val id: String,
    override val description: String?,
    override val sponsorName: String,
    override val sponsorType: SponsorType,
    override val benefitTitle: String,
    override val benefitDetails: String,
    override val copayPerVisit: Int? = null,
) : SponsoredPlan(type = PlanType.VIP_TRIAL)
