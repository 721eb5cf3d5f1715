/*
 * Immutable form state for a patient's personal, contact and language details, with the date of
 * birth split into day, month and year strings. Every text field defaults to empty, sex to null
 * and primary language to English.
 */
package com.fendetra.patientapp.core.redux.state

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType

/**
 * Equality is structural, so two states with the same field values compare equal.
 */
data class PersonalInfoComponentState(
    // Personal info
    val firstName: String = "",
    val lastName: String = "",
    val emailAddress: String = "",
    val dateOfBirthDay: String = "",
    val dateOfBirthMonth: String = "",
    val dateOfBirthYear: String = "",
    val sex: SexType? = null,
    val additionalSex: String = "",

    // Contact info
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",

    // Other patient info
    val primaryLanguage: LanguageType = LanguageType.ENGLISH,
    val customPrimaryLanguage: String = "",

    val acceptedTos: Boolean = false
)
