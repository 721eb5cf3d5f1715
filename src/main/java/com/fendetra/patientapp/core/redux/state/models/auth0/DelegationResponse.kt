/*
 * Gson reads the delegation reply into this, with each snake_case JSON name mapped to its
 * camelCase property.
 */
package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

data class DelegationResponse(
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long
)
