package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

/**
 * Exchanges a refresh token for a new id token.
 */
data class DelegationRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("scope")
    val scope: String
)
