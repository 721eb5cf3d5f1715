/*
 * Display state for one subscription plan: text values, a visibility flag for each section, and
 * the auto-renew state. The nullable fields may carry no value, and nothing here ties a visibility
 * flag to its text. As a data class, its equality compares all fifteen fields.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

data class PlanViewModel(
    val planName: String,
    val planPeriod: String,
    val expiredPlan: String?,
    val isActive: Boolean,
    val isCheckCoverageVisible: Boolean,
    val isPlanPeriodVisible: Boolean,
    val isExpiredPlanVisible: Boolean,
    val isAutoRenewVisible: Boolean,
    val isAutoRenewToggleVisible: Boolean,
    val pricingText: String?,
    val expiredPlanExpiryText: String?,
    val activePlanExpiryText: String?,
    val isAutoRenewActive: Boolean?,
    val renewalString: String?,
    val employerName: String?
)
