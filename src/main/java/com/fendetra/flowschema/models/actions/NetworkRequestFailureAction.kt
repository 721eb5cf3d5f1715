/*
 * Models a serializable network-request-failure action whose payload holds a name, an optional
 * variable and an error message for each request result type. Compiling that payload returns it
 * unchanged.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only payload lacks a default, so serialized input must supply it, while id, valueTransform and
 * variableAssignments may be omitted.
 */
@Serializable
data class NetworkRequestFailureAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
) : Action {
    // Kept out of the constructor so it is not part of equals, hashCode and toString
    override val type: ActionType = ActionType.NETWORK_REQUEST_FAILURE

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val errorMessages: Map<NetworkRequestResultType, String>,
    ) : ActionPayload {
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues,
        ): ActionPayload {
            // Localizations, locale and values are ignored, so names and error messages pass
            // through without localization or substitution.
            return this
        }
    }
}
