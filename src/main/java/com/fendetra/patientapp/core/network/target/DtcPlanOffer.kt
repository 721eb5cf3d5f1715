/*
 * An offer with a required standard subscription and an optional discounted one.
 */
package com.fendetra.patientapp.core.network.target

import androidx.annotation.Keep

@Keep
data class DtcPlanOffer(
    val standardSubscription: DtcSubscriptionOffer,
    val discountedSubscription: DtcSubscriptionOffer?
)
