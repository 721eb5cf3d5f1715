/*
 * Serializable enum of the AND, OR and DEFAULT operators.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class Operator {
    AND,
    OR,
    DEFAULT
}
