/*
 * Holds one place result, with placeId read from the "place_id" key when Gson deserializes it. It
 * can report whether every field is empty and can convert itself into a Place.FormattedPlace for
 * the places components.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.google.gson.annotations.SerializedName
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

data class GooglePlacesSummary(
    val formatted_address: String?,
    val name: String,
    @SerializedName("place_id")
    val placeId: String,
    val types: List<String>,
    val vicinity: String?,
) {
    /**
     * Prefers formatted_address and falls back to vicinity, so it is null only when both are null.
     */
    val address: String?
        get() = formatted_address ?: vicinity

    fun isEmpty(): Boolean {
        val formattedAddressEmpty = formatted_address.isNullOrBlank()
        val nameEmpty = name.isBlank()
        val placeIdEmpty = placeId.isBlank()
        val typesEmpty = types.isEmpty()
        val vicinityEmpty = vicinity.isNullOrBlank()

        // True only when every field is blank or empty, so a single non-blank field makes the
        // summary non-empty.
        return formattedAddressEmpty && nameEmpty && placeIdEmpty && typesEmpty && vicinityEmpty
    }

    /**
     * A null address becomes an empty string here.
     */
    fun toFormattedPlace(): Place.FormattedPlace =
        Place.FormattedPlace(
            name,
            address ?: "",
            placeId,
            OptionalNullable.absent(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
}
