/*
 * A subscription request body with an offer's terms and a nullable auto-renew flag.
 */
package com.fendetra.patientapp.core.network.target

import androidx.annotation.Keep

@Keep
data class DtcPlanSubscriptionRequest(
    val name: String,
    val price: Int,
    val perVisitFee: Int,
    val durationString: String,
    val autoRenew: Boolean?
)
