package com.fendetra.patientapp.core.redux.state.models.auth0

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user; sub is the user id.
 */
data class GetUserInfoResponse(
    @SerializedName("sub")
    val sub: String
)
