/*
 * Holds a renewal's price, its per-visit fee and its duration as text.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class DtcRenewalResult(
    val price: Int,
    val perVisitFee: Int,
    val durationString: String,
)
