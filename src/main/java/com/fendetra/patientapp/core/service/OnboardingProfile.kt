package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

import org.joda.time.LocalDate

/**
 * Form values for onboarding; the phone number is not held here and must be passed to asProfile.
 */
data class OnboardingProfile(
    val first: String,
    val last: String,
    val dob: LocalDate,
    val sex: SexType?,
    val sexCustom: String?,
    val zip: String,
    val email: String,
    val language: LanguageType?,
    val otherLanguage: String?,
) {

    /**
     * Builds the network Profile: sex and sexCustom become gender and genderCustom. A null
     * otherLanguage is wrapped as an explicit null rather than left unset.
     */
    fun asProfile(phone: String): Profile =
        Profile(
            PatientPersonalInformation(
                demographics = Demographics(
                    contactDetails = ContactDetails(
                        firstName = first,
                        lastName = last,
                        telephoneNumber = phone,
                        zip = zip
                    ),
                    dateOfBirth = dob.asKBString(),
                    gender = sex,
                    genderCustom = sexCustom,
                    email = email
                ),
                languageType = language,
                otherLanguage = if (otherLanguage == null) OptionalNullable.explicitNull() else OptionalNullable.of(otherLanguage)
            )
        )
}
