/*
 * Holds a place's name and contact fields and turns them into partial Profile objects, for either
 * the primary care provider or the preferred pharmacy. The pharmacy patch takes one of two shapes,
 * depending on whether an id is set. isBlank lets callers tell an empty place from a filled one.
 */
package com.fendetra.patientapp.core.components.places

import com.fendetra.patientapp.core.network.model.profile.PatientMedicalInformation
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

/**
 * Every string defaults to empty and id defaults to explicit null, so Place() with no arguments is
 * blank by isBlank.
 */
data class Place(
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val fax: String = "",
    val phone: String = "",
    val id: OptionalNullable<String> = OptionalNullable.explicitNull()
) {
    data class FormattedPlace(
        val name: String,
        val formattedAddress: String,
        val googleId: String?,
        val ncpdPharmacyId: OptionalNullable<String>,
        val address1: String?,
        val address2: String?,
        val city: String?,
        val state: String?,
        val zipCode: String?,
        val fax: String?,
        val phone: String?,
    )

    /**
     * Copies each field one to one into a Profile that sets only the primary care provider, so the
     * rest of the Profile stays at its own defaults.
     */
    fun getAsPcpProfilePatch() = Profile(
        patientMedicalInformation = PatientMedicalInformation(
            primaryCareProvider = PrimaryCareProvider(
                doctorName = this.name,
                address = this.address,
                city = this.city,
                state = this.state,
                zipCode = this.zipCode,
                phone = this.phone,
                fax = this.fax
            )
        )
    )

    /**
     * When id holds a value, only the id is sent and every other pharmacy field is sent as
     * explicit null. For example, id = OptionalNullable.of("123") yields a patch carrying only
     * ncpdpPharmacyId.
     */
    fun getAsPharmacyProfilePatch(): Profile {
        return if (id.get() != null) {
            Profile(
                patientPersonalInformation = PatientPersonalInformation(
                    preferredPharmacy = PharmacyDetails(
                        name = OptionalNullable.explicitNull(),
                        address1 = OptionalNullable.explicitNull(),
                        city = OptionalNullable.explicitNull(),
                        state = OptionalNullable.explicitNull(),
                        postalCode = OptionalNullable.explicitNull(),
                        phone = OptionalNullable.explicitNull(),
                        fax = OptionalNullable.explicitNull(),
                        ncpdpPharmacyId = id
                    )
                )
            )
        } else {
            // When there is no id, all the contact fields are sent, with address mapped to
            // address1 and zipCode to postalCode, and the id is sent as explicit null.
            Profile(
                patientPersonalInformation = PatientPersonalInformation(
                    preferredPharmacy = PharmacyDetails(
                        name = OptionalNullable.of(name),
                        address1 = OptionalNullable.of(address),
                        city = OptionalNullable.of(city),
                        state = OptionalNullable.of(state),
                        postalCode = OptionalNullable.of(zipCode),
                        phone = OptionalNullable.of(phone),
                        fax = OptionalNullable.of(fax),
                        ncpdpPharmacyId = OptionalNullable.explicitNull()
                    )
                )
            )
        }
    }

    /**
     * True only when all seven text fields are blank; id is ignored. For example, Place(state = "
     * ") is blank, but Place(phone = "555") is not.
     */
    val isBlank: Boolean
        get() = listOf(name, address, city, state.trim(), zipCode, fax, phone).all {
            it.isBlank()
        }
}
