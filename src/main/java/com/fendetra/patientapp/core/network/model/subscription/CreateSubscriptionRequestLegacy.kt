/*
 * Legacy request body that subscribes to a plan by id, with an auto-renewal flag and legacy
 * eligibility data.
 */
package com.fendetra.patientapp.core.network.model.subscription

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

data class CreateSubscriptionRequestLegacy(
    val planId: String,
    val autoRenew: Boolean,
    val sponsoredEligibilityRequest: EligibilitySearchRequestLegacy,
)
