/*
 * Response wrapper holding a non-null list of medication entries.
 */
package com.fendetra.patientapp.core.network.model.medications

data class MedicationListResponse(
    val medications: List<MedicationResponse>
)
