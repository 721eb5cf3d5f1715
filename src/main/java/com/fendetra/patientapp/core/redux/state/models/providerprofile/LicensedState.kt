/*
 * Pairs a state string with a license string; both are required and non-null.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class LicensedState(
    val state: String,
    val license: String
)
