/*
 * Defines a serializable free-response action whose payload describes a text input with a
 * placeholder and a submit button. Calling compiled on the payload yields a copy whose display
 * strings are resolved for one locale.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.getLocalizedString
import com.fendetra.flowschema.models.shared.Variable

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only payload lacks a default, so it is the one field that must be given when building or
 * deserializing this action.
 */
@Serializable
data class FreeResponseAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
) : Action {
    // Declared outside the constructor so it stays out of equals, hashCode and toString
    override val type: ActionType = ActionType.FREE_RESPONSE

    /**
     * Only placeholder and submitText are run through getLocalizedString at compile time, while
     * name, value and submitIcon are copied unchanged.
     */
    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val placeholder: String,
        val submitText: String,
        val submitIcon: Icon,
    ) : ActionPayload {
        /**
         * Placeholder is resolved before submitText, and a null from either lookup aborts with
         * ProcessingError.Fatal; both messages are identical, so the message alone does not show
         * which string failed.
         */
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues
        ) = Payload(
            name,
            value,
            getLocalizedString(localizations, placeholder, locale, values)
                ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            getLocalizedString(localizations, submitText, locale, values)
                ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            submitIcon
        )
    }
}
