/*
 * Models one Google Places address component, and GooglePlacesDetail matches its types entries to
 * pick short names.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.google.gson.annotations.SerializedName

data class GooglePlacesAddressComponent(
    @SerializedName("short_name")
    val shortName: String,
    @SerializedName("long_name")
    val longName: String,
    val types: List<String>
)
