/*
 * Request body that creates a subscription from a contract, a plan type and eligibility search
 * data.
 */
package com.fendetra.patientapp.core.network.model.subscription

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest

data class CreateSubscriptionRequest(
    val contractId: Int,
    val planType: String,
    val commercialPlanSearchRequest: EligibilitySearchRequest,
)
