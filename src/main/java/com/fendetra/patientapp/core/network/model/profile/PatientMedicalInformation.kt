/*
 * Holds a patient's medical data; the primary care provider defaults to null.
 */
package com.fendetra.patientapp.core.network.model.profile

data class PatientMedicalInformation(
    val primaryCareProvider: PrimaryCareProvider? = null
)
