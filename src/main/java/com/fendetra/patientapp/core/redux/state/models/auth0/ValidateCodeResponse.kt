/*
 * The token set returned for a valid phone code; Gson maps each snake_case JSON name to its
 * camelCase property.
 */
package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

data class ValidateCodeResponse(
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("access_token")
    val accessToken: String
)
