/*
 * Serializable referral with an optional type and time period, both null by default.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class Referral(
    val referralType: ReferralType? = null,
    val referralTimePeriod: String? = null,
)
