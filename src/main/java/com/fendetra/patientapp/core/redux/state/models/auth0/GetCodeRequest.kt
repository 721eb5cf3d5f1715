package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

/**
 * Starts a passwordless sign-in: the sign-in service sends a code to the phone.
 */
data class GetCodeRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("connection")
    val connection: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("send")
    val send: String
)
