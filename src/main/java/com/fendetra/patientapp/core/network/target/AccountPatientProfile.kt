package com.fendetra.patientapp.core.network.target

/**
 * A patient of the account.
 */
data class AccountPatientProfile(
    val patientId: String
)
