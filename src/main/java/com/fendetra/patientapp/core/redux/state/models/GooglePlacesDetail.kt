/*
 * Models a Google Places detail result and flattens its address components into a
 * GooglePlacesAddress. getAddress looks up each part it needs by component type and reads that
 * part's short name.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.google.gson.annotations.SerializedName

data class GooglePlacesDetail(
    val id: String,
    @SerializedName("address_components")
    val addressComponents: List<GooglePlacesAddressComponent>,
    @SerializedName("formatted_phone_number")
    val phoneNumber: String?,
    val name: String
) {
    private fun findShortName(googlePlacesDetail: GooglePlacesDetail, type: String): String {
        val component = googlePlacesDetail.addressComponents.find { addressComponent ->
            addressComponent.types.contains(type)
        }
        // A missing component yields an empty string, so building the address does not stop on
        // partial data.
        return component?.shortName ?: ""
    }

    fun getAddress(): GooglePlacesAddress {
        val streetNumber = findShortName(this, "street_number")
        val route = findShortName(this, "route")
        val city = findShortName(this, "locality")
        val state = findShortName(this, "administrative_area_level_1")
        val postalCode = findShortName(this, "postal_code")

        // Joins street number and route with one space, so "12" and "Main St" give "12 Main St",
        // and a null phone becomes empty.
        return GooglePlacesAddress(
            name = this.name,
            address = "$streetNumber $route",
            city = city,
            state = state,
            phone = this.phoneNumber.orEmpty(),
            postalCode = postalCode
        )
    }
}
