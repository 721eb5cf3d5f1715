package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A navigation action which leaves the flow through a named exit.
 */

@Serializable
data class ExitNavigationAction (
    override val id: ActionID = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<VariableName, JsonElement> = emptyMap(),
    override val payload: Payload,
) : Action {
    // Serialized, but not part of equals/hashCode/toString
    override val type: ActionType = ActionType.EXIT_NAVIGATION

    /**
     * value is filled only by deserialization from JSON; a Payload built in code always leaves it
     * null.
     */
    @Serializable
    data class Payload constructor(
        val name: ExitName,
    ) : ActionPayload {
        // Serialized, but not part of equals/hashCode/toString
        val value: Variable? = null

        /**
         * Returns the same instance, so the exit name and value pass through without localization
         * or variable substitution.
         */
        override fun compiled(localizations: Map<LocalizationKey, LocalizationValues>, locale: Locale, values: VariableValues) : Payload {
            // No compilation needed for exit navigation
            return this
        }
    }
}
