/*
 * Carries one flat set of address fields and converts it into the three shapes that other code
 * expects. Each converter copies the same six values, and only the target field names differ:
 * postalCode becomes zipCode, and name becomes doctorName where needed.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

/**
 * The address of any of the types of places we get from Google: Pharmacy, Primary Care Physician, and Place.
 */
data class GooglePlacesAddress(
    val name: String,
    val address: String,
    val city: String,
    val state: String,
    val phone: String,
    val postalCode: String
) {
    /**
     * Wraps every value in OptionalNullable.of, unlike the other two converters, and puts the
     * street address into address1.
     */
    fun toPharmacyDetails(): PharmacyDetails {
        return PharmacyDetails(
            name = OptionalNullable.of(name),
            address1 = OptionalNullable.of(address),
            phone = OptionalNullable.of(phone),
            city = OptionalNullable.of(city),
            state = OptionalNullable.of(state),
            postalCode = OptionalNullable.of(postalCode)
        )
    }

    /**
     * Renames name to doctorName and postalCode to zipCode, and passes the values as plain
     * strings.
     */
    fun toPrimaryCareProvider(): PrimaryCareProvider {
        return PrimaryCareProvider(
            doctorName = name,
            address = address,
            city = city,
            state = state,
            zipCode = postalCode,
            phone = phone
        )
    }

    /**
     * Uses the same mapping as toPrimaryCareProvider except that name keeps its name.
     */
    fun toPlace(): Place {
        return Place(
            name = name,
            address = address,
            city = city,
            state = state,
            zipCode = postalCode,
            phone = phone
        )
    }
}
