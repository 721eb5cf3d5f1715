/*
 * Declares the common shape of every action, which ActionSerializer reads by its type field and
 * writes by class.
 */
package com.fendetra.flowschema.models.actions.shared

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ActionSerializer::class)
interface Action {
    val id: String
    val type: ActionType
    val payload: ActionPayload
    val valueTransform: Transform?
    val variableAssignments: Map<String, JsonElement>
}
