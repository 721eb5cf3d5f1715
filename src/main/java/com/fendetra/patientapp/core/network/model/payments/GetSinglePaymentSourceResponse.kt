/*
 * Payment source summary with all fields required; brand and status are plain strings.
 */
package com.fendetra.patientapp.core.network.model.payments

data class GetSinglePaymentSourceResponse(
    val id: String,
    val last4: String,
    val brand: String,
    val expMonth: Int,
    val expYear: Int,
    val status: String
)
