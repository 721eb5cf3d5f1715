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
 * Only payload lacks a default, so decoding fails when it is absent; id falls back to "0_0".
 */
@Serializable
data class RuleSetAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
) : Action {

    /**
     * The value field may be omitted and decodes as null, while every other field must be present.
     */
    @Serializable
    data class Payload(
        val name: String, /* Variable name for this ruleset */
        val value: Variable? = null, /* Variable being compared to rules */
        val label: String, /* Label describing ruleset. */
        val operator: Operator, /* Operation for "OR"ing or "AND"ing rule sets */
        val rules: List<Rule> /* List of rules */
    ) : ActionPayload {
        /**
         * Returns this same instance, so localizations, locale and values have no effect on a
         * ruleset payload.
         */
        override fun compiled(localizations: Localizations, locale: Locale, values: VariableValues): ActionPayload {
            return this
        }
    }

    // Declared outside the constructor so it is serialized but left out of equals/hashCode/toString
    override val type: ActionType = ActionType.RULESET
}
