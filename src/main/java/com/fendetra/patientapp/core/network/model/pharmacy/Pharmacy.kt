package com.fendetra.patientapp.core.network.model.pharmacy

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

data class Pharmacy(
    val id: String,
    val name: String,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val state: String,
    val postalCode: String,
    val phone: String? = null,
    val fax: String? = null,
    val country: String,
    val serviceLevels: List<String>,
    val npi: String? = null,
    val isActive: Boolean,
    val location: Map<String, Double>? = null,
    val specialties: Map<String, Boolean>,
) {
    /**
     * Builds "address1 [address2] city, state postalCode, country", with address2 left out only
     * when null. An empty address2 still adds an extra space. The pharmacy id goes into
     * ncpdPharmacyId; a pharmacy has no Google id.
     */
    fun toFormattedPlace() = Place.FormattedPlace(
        name = name,
        formattedAddress = if (address2 != null) {
            "$address1 $address2 $city, $state $postalCode, $country"
        } else {
            "$address1 $city, $state $postalCode, $country"
        },
        googleId = null,
        ncpdPharmacyId = OptionalNullable.of(id),
        address1 = address1,
        address2 = address2,
        city = city,
        state = state,
        zipCode = postalCode,
        fax = fax,
        phone = phone,
    )

}
