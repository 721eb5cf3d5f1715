/*
 * Enumerates encounter control events; Gson reads both "close_encounter" and "CLOSE_ENCOUNTER" as
 * CLOSE_ENCOUNTER.
 */
package com.fendetra.patientapp.core.network.model.encounter

import com.google.gson.annotations.SerializedName

enum class ControlEventType {
    @SerializedName(value = "close_encounter", alternate = ["CLOSE_ENCOUNTER"])
    CLOSE_ENCOUNTER
}
