/*
 * Models a serializable primary action whose payload holds a name, an optional variable, display
 * text and an icon. Compiling the payload resolves its text as a localized string, using the given
 * localizations, locale and variable values, and fails fatally when none resolves.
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
 * Only payload must be supplied. The id defaults to "0_0", and transform and variable assignments
 * default to none.
 */
@Serializable
data class PrimaryAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload
) : Action {

    // Declared in the body so it is serialized but not part of equals, hashCode or toString.
    override val type: ActionType = ActionType.PRIMARY

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val text: String,
        val icon: Icon
    ) : ActionPayload {

        /**
         * Fails with ProcessingError.Fatal when getLocalizedString returns null.
         */
        @Throws(ProcessingError.Fatal::class)
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues
        ): ActionPayload {
            // Only text is replaced. The copy keeps name, value and icon, and leaves this payload
            // unchanged.
            return this.copy(
                text = getLocalizedString(localizations, this.text, locale, values)
                    ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
            )
        }
    }
}
