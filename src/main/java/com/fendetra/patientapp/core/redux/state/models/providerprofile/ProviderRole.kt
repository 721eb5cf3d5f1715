/*
 * Provider roles; Gson reads and writes each constant as the string in its SerializedName
 * annotation, not the constant name.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

import com.google.gson.annotations.SerializedName

enum class ProviderRole {
    @SerializedName("clinical-ops")
    CLINICAL_OPS,

    @SerializedName("general-ops")
    GENERAL_OPS,

    @SerializedName("physician")
    PHYSICIAN,

    @SerializedName("deprecated_physician")
    DEPRECATED_PHYSICIAN,

    @SerializedName("bot")
    BOT,

    @SerializedName("coach")
    COACH
}
