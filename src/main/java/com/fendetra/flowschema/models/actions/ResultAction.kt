/*
 * Models a serializable action whose type is fixed to RESULT and whose payload carries a name and
 * an optional variable. The payload compiles to itself, so localizations, locale and variable
 * values never change it.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ResultAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = emptyMap(),
    override val payload: Payload,
) : Action {

    // Declared in the body: serialized, but not part of equals/hashCode/toString.
    override val type: ActionType = ActionType.RESULT

    /**
     * The value defaults to null, so a result payload may carry only a name.
     */
    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
    ) : ActionPayload {

        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues
        ): ActionPayload {
            // All three arguments are ignored and this same instance is returned.
            return this
        }
    }
}
