/*
 * Serializable action of type SECONDARY, built from an id, an optional value transform, variable
 * assignments and a payload. Its payload carries a name, an optional value and text. Calling
 * compiled() on the payload resolves that text for a locale and a set of variable values, and
 * returns a new payload.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SecondaryAction(
        override val id: String = "0_0",
        override val valueTransform: Transform? = null,
        override val variableAssignments: Map<String, JsonElement> = mapOf(),
        override val payload: Payload
    ) : Action {
    // Declared outside the constructor so it is left out of equals, hashCode and toString
    override val type: ActionType = ActionType.SECONDARY

    @Serializable
    data class Payload(val name: String, val value: Variable? = null, val text: String): ActionPayload {
        /**
         * Resolves the text through getLocalizedString using the given localizations, locale and
         * variable values.
         */
        override fun compiled(localizations: Localizations, locale: Locale, values: VariableValues): ActionPayload {
            // A null lookup result is treated as fatal, so it never yields a payload with missing
            // text.
            val localizedString =
                    getLocalizedString(localizations, text, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
            // Builds a fresh Payload in which only the text changes, leaving the receiver
            // unmodified.
            return Payload(name = name, value = value, text = localizedString)
        }
    }
}
