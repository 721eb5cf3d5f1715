/*
 * Holds the patient ID and issue strings returned after posting a dependent.
 */
package com.fendetra.patientapp.core.network.model.checkin

data class PostDependentResponse(
    val patientId: String,
    val issues: MutableList<String>,
)
