/*
 * Holds a patient's demographic details and nests ContactDetails for name and address. Every field
 * is nullable and defaults to null, and custom text fields sit beside the sex, gender and race
 * choices.
 */
package com.fendetra.patientapp.core.network.model.profile

import androidx.annotation.Keep

@Keep
data class Demographics(
    val patientContactDetails: ContactDetails? = null,
    val birthDate: String? = null,
    val sex: SexType? = null,
    val sexCustom: String? = null,
    val gender: GenderType? = null,
    val genderCustom: String? = null,
    val heightInches: Int? = null,
    val weightLbs: Int? = null,
    val emailAddress: String? = null,
    val ssn: String? = null,
    val races: List<RaceType>? = null,
    val raceCustom: String? = null,
)
