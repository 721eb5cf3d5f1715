package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

/**
 * Values are plain strings, so no FlowValue serializer is needed per entry.
 */
@Serializable
data class BuilderData (
    val value: Map<String, String>,
) : UserData {
    // Kept out of the constructor so equals, hashCode and toString only use value
    override val type: UserDataType = UserDataType.FLOWBUILDER_DATA
}
