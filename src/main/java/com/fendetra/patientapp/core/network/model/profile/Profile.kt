/*
 * Groups a patient's personal, medical and external information, each part nullable and null by
 * default.
 */
package com.fendetra.patientapp.core.network.model.profile

data class Profile(
    val patientPersonalInformation: PatientPersonalInformation? = null,
    val patientMedicalInformation: PatientMedicalInformation? = null,
    val patientExternalInformation: PatientExternalInformation? = null
)
