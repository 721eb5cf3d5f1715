/*
 * One legacy subscription record: its id, Joda LocalDate start and expiration dates with no time
 * zone, its Plan, auto-renew flag and status.
 */
package com.fendetra.patientapp.core.network.model.eligibility

import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import org.joda.time.LocalDate

data class GetSingleSubscriptionResponseLegacy(
    val id: String,
    val expirationDate: LocalDate,
    val startDate: LocalDate,
    val plan: Plan,
    val autoRenew: Boolean,
    val status: SubscriptionStatus,
)
