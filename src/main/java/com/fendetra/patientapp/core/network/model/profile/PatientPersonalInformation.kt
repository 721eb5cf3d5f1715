/*
 * Groups a patient's personal profile fields, each optional and defaulting to null or absent.
 */
package com.fendetra.patientapp.core.network.model.profile

import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

data class PatientPersonalInformation(
    val demographics: Demographics? = null,
    val preferredPharmacy: PharmacyDetails? = null,
    val primaryLanguage: LanguageType? = null,
    val otherPrimaryLanguage: OptionalNullable<String> = OptionalNullable.absent(),
    val patientType: String? = null
)
