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
 * A missing id decodes as "0_0" and missing variableAssignments as an empty map, but payload has
 * no default and must be present.
 */
@Serializable
public data class TimerAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
) : Action {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString.
    override val type: ActionType = ActionType.TIMER

    /**
     * Payload of a timer action.
     *
     * @property name The name of the timer.
     * @property value An optional value attached to the timer.
     * @property duration The duration of the timer.
     */
    @Serializable
    public data class Payload(
        val name: String,
        val value: Variable? = null,
        val duration: Int,
    ) : ActionPayload {
        /**
         * Returns the same instance with no changes, so the localizations, locale and values are
         * ignored and name, value and duration pass through as given.
         */
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues,
        ): ActionPayload  = this
    }
}
