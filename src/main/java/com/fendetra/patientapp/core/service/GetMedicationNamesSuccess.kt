/*
 * Medication success carrying MedicationItem objects rather than plain name strings.
 */
package com.fendetra.patientapp.core.service

data class GetMedicationNamesSuccess(val medications: List<MedicationItem>) : GetMedicationNamesResponse()
