package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

/**
 * Exchanges the phone number (username) and the code it received (password) for tokens.
 */
data class ValidateCodeRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("connection")
    val connection: String,
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("device")
    val device: String
)
