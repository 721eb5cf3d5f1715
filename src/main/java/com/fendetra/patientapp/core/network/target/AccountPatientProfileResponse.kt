/*
 * Pairs an account ID with the patient profiles belonging to that account.
 */
package com.fendetra.patientapp.core.network.target

data class AccountPatientProfileResponse(
    val accountId: String,
    val patients: List<AccountPatientProfile>
)
