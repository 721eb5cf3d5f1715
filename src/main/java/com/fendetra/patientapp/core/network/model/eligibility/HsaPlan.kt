/*
 * Sponsored plan whose type is fixed to PlanType.HSA through the SponsoredPlan constructor;
 * copayPerVisit stays null unless a value is passed.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class HsaPlan(
    override val id: String,
    override val description: String?,
    override val sponsorName: String,
    override val sponsorType: SponsorType,
    override val benefitTitle: String,
    override val benefitDetails: String,
    override val copayPerVisit: Int? = null,
) : SponsoredPlan(PlanType.HSA)
