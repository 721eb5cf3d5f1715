/*
 * Holds the same subscription fields as SubscriptionResponse, except that the plan is the
 * eligibility Plan type rather than PlanV2RawResponse.
 */
package com.fendetra.patientapp.core.network.model.subscription

import com.fendetra.patientapp.core.network.model.eligibility.Plan
import org.joda.time.LocalDate

data class SubscriptionResponseLegacy(
    val id: String,
    val expirationDate: LocalDate,
    val startDate: LocalDate,
    val autoRenew: Boolean,
    val plan: Plan,
    val status: SubscriptionStatus
)
