/*
 * Builds pharmacy details from external pharmacy data held in the patient profile. Each field is
 * copied from the nested pharmacy details into a PharmacyDetails value.
 */
package com.fendetra.patientapp.core.network.model.profile

import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

data class PatientExternalInformation(
    val pharmacy: SureScriptsPharmacy? = null
) {
    /**
     * Arguments are positional, so their order must match PharmacyDetails' parameters; a null
     * pharmacy, details or field becomes an empty string.
     */
    fun getAsPharmacyDetails() = PharmacyDetails(
        OptionalNullable.of(pharmacy?.pharmacyDetails?.name ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.address1 ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.phone ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.city ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.state ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.postalCode ?: ""),
        OptionalNullable.of(pharmacy?.pharmacyDetails?.fax ?: "")
    )
}
