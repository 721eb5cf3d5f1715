/*
 * Serializable referral with type, specialty, urgency, reason and transfer type; every field
 * defaults to null, so keys missing from the input still decode.
 */
package com.fendetra.enkounter.shared

import kotlinx.serialization.Serializable

@Serializable
data class ReferralV2(
    val type: ReferralTypeV2? = null,
    val specialty: String? = null,
    val urgency: Urgency? = null,
    val reason: String? = null,
    val transferType: TransferType? = null,
)
