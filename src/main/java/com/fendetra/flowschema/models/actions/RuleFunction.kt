/*
 * Pairs two arbitrary JSON elements with a Comparator in one serializable record.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RuleFunction(
    val evaluate: JsonElement,
    val comparator: Comparator,
    val value: JsonElement,
)
