/*
 * Holds the four token strings from a JSON payload, and Gson maps each snake_case key onto its
 * camelCase property.
 */
package com.fendetra.patientapp.core.redux.state.models

import com.google.gson.annotations.SerializedName

data class Auth0TokenCollection(
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("token_type")
    val type: String,
    @SerializedName("token_refresh")
    val refreshToken: String,
    @SerializedName("access_token")
    val accessToken: String
)
