/*
 * Pairs a DataType with a raw JSON value and serializes both together as one object.
 */
package com.fendetra.flowschema.models.actions.shared

import com.fendetra.flowschema.models.shared.DataType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Transform(
    val type: DataType,
    val value: JsonElement,
)
