/*
 * Serializable rule holding one Operator and a list of RuleFunction entries.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
data class Rule(
    val operator: Operator,
    val functions: List<RuleFunction>
)
