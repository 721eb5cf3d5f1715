/*
 * Models a serializable action that shows styled text; its payload's compiled method turns the raw
 * text into a localized string for a given locale and set of variable values. The result is a
 * fresh Payload carrying the same name, value and style, while the action's type stays fixed at
 * TEXT.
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
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TextAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = emptyMap(),
    override val payload: Payload,
) : Action {

    // Serialized, but not part of equals/hashCode/toString
    override val type: ActionType = ActionType.TEXT

    /**
     * Each constant serializes under a name identical to its own, so renaming a Kotlin constant
     * alone does not change the JSON form.
     */
    @Serializable
    enum class Style {
        @SerialName("HEADING") HEADING,
        @SerialName("LARGE") LARGE,
        @SerialName("CAPTION_DARK") CAPTION_DARK,
        @SerialName("CAPTION_LIGHT") CAPTION_LIGHT,
        @SerialName("DETAIL") DETAIL,
        @SerialName("BODY") BODY
    }

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val style: Style,
        val text: String
    ) : ActionPayload {
        /**
         * Builds a new Payload rather than altering this one, so the uncompiled text stays
         * available for other locales; when getLocalizedString yields null the whole compilation
         * stops with a Fatal error instead of falling back to the raw text.
         */
        @Throws(ProcessingError.Fatal::class)
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues
        ): ActionPayload = Payload(
            name = name,
            value = value,
            style = style,
            text = getLocalizedString(
                localizations = localizations,
                value = text,
                locale = locale,
                assignments = values
            ) ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
        )
    }
}
