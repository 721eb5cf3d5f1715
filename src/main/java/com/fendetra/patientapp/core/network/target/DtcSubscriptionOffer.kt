/*
 * One purchasable subscription, described by its name, price, per-visit fee, duration text and
 * expiration date.
 */
package com.fendetra.patientapp.core.network.target

import androidx.annotation.Keep

import com.fendetra.patientapp.core.network.model.LocalDateIso

@Keep
data class DtcSubscriptionOffer(
    val name: String,
    val price: Int,
    val perVisitFee: Int,
    val durationString: String,
    val expirationDate: LocalDateIso
) {
    companion object {
        @JvmField
        val EMPTY = DtcSubscriptionOffer("", 0, 0, "", LocalDateIso(0L))
    }
}
