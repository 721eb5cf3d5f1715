/*
 * The server's record of a created subscription, holding the plan's terms, its ID and its
 * expiration date.
 */
package com.fendetra.patientapp.core.network.target

import androidx.annotation.Keep

import com.fendetra.patientapp.core.network.model.LocalDateIso

@Keep
data class DtcPlanSubscriptionResponse(
    val id: String,
    val name: String,
    val price: Int,
    val perVisitFee: Int,
    val durationString: String,
    val expirationDate: LocalDateIso,
)
