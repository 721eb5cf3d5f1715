/*
 * Sealed base that passes each subclass's plan type on to Plan, so subclasses must sit in this
 * package and module.
 */
package com.fendetra.patientapp.core.network.model.eligibility

sealed class SponsoredPlan(type: PlanType) : Plan(planType = type) {
    abstract val sponsorName: String
    abstract val sponsorType: SponsorType
    abstract val benefitTitle: String
    abstract val benefitDetails: String
    abstract val copayPerVisit: Int?
}
