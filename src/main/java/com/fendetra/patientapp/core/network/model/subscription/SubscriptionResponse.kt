/*
 * Pairs a subscription's Joda date range, renewal flag and status with its plan in the
 * PlanV2RawResponse shape.
 */
package com.fendetra.patientapp.core.network.model.subscription

import org.joda.time.LocalDate

data class SubscriptionResponse(
    val id: String,
    val expirationDate: LocalDate,
    val startDate: LocalDate,
    val autoRenew: Boolean,
    val plan: PlanV2RawResponse,
    val status: SubscriptionStatus
)
