package com.fendetra.flowschema.catalogs.network

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object SetMedicalHistory {

    // Dates default to the current time in epoch seconds (first 10 digits of epoch millis).
    data class Request(
            val condition: String = "",
            val diagnosedDate: Int = Date().time.toString().take(10).toInt(),
            val addedDate: Int = Date().time.toString().take(10).toInt()
    ) : RequestData

    /**
     * SerialName fixes the serial name to the fully qualified name, so renaming or moving the
     * class leaves it unchanged.
     */
    @Serializable
    @SerialName("com.fendetra.flowschema.catalogs.network.SetMedicalHistory.Response")
    data class Response(
            val didSucceed: Boolean = true
    ) : ResponseShape
}
