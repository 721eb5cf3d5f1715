/*
 * Groups one Owner with a list of Dependent entries for check-in.
 */
package com.fendetra.patientapp.core.network.model.checkin

data class GetCheckInResponse(
    val owner: Owner,
    val dependents: List<Dependent>,
)
