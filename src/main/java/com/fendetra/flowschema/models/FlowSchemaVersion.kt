/*
 * Serializable schema versions, each paired with its integer number.
 */
package com.fendetra.flowschema.models

import kotlinx.serialization.Serializable

@Serializable
enum class FlowSchemaVersion(val value: Int) {
    V1(1),
    V2(2)
}
