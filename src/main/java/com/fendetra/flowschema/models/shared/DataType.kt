/*
 * Enumerates the value kinds that flow values, such as BooleanPrimitive, report as their type.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
enum class DataType {
    NULL,
    STRING,
    BOOLEAN,
    NUMBER,
    ARRAY,
    DICTIONARY,
}
