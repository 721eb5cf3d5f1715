/*
 * Names the two user-data kinds, and each key equals its SerialName and the JSON "type" text.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserDataType(val key: String) {
    @SerialName("metadata")
    ENCOUNTER_METADATA("metadata"),
    @SerialName("builder")
    FLOWBUILDER_DATA("builder"),
}
