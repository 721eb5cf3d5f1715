/*
 * Carries one plan as received, with a type string, optional texts, a contract id and integer
 * amounts.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class PlanV2RawResponse(
    val type: String,
    val title: String?,
    val description: String?,
    val contractId: Int,
    val sponsorName: String?,
    val price: Int,
    val discount: Int,
    val perVisitFee: Int
)
