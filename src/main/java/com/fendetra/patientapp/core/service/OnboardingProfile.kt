package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable
import com.fendetra.patientapp.core.redux.state.gson.asKBString

import org.joda.time.LocalDate

/**
 * Form values for onboarding; the preferred name is not held here and must be passed to asProfile.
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
     * Builds the network Profile with the given preferred name. A null otherLanguage is wrapped as
     * an explicit null rather than left unset.
     */
    fun asProfile(preferredName: String?): Profile =
        Profile(
            PatientPersonalInformation(
                demographics = Demographics(
                    patientContactDetails = ContactDetails(
                        firstName = first,
                        lastName = last,
                        preferredName = preferredName,
                        postalCode = zip
                    ),
                    birthDate = dob.asKBString(),
                    sex = sex,
                    sexCustom = sexCustom,
                    emailAddress = email
                ),
                primaryLanguage = language,
                otherPrimaryLanguage = if (otherLanguage == null) OptionalNullable.explicitNull() else OptionalNullable.of(otherLanguage)
            )
        )
}
