/*
 * Response body carrying employer names as a plain list of strings.
 */
package com.fendetra.patientapp.core.network.model.subscription

data class EmployersResponse(
    val employers: List<String>,
)
