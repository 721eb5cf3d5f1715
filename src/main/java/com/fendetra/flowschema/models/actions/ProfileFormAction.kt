/*
 * Defines a serializable profile-form action whose payload holds a title, rows of named form
 * inputs, a submit label and an icon. Calling compiled on the payload resolves the display strings
 * through getLocalizedString for one locale and set of variable values. Any string that resolves
 * to null raises ProcessingError.Fatal.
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
 * Only the payload is required, so serialized data may omit id, valueTransform and
 * variableAssignments and get the defaults.
 */
@Serializable
data class ProfileFormAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = emptyMap(),
    override val payload: Payload,
) : Action {
    // Kept out of the constructor so it is not part of equals, hashCode and toString.
    override val type: ActionType = ActionType.PROFILE_FORM

    /**
     * Each map in elements is one row of inputs keyed by name.
     */
    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val title: String,
        val elements: List<Map<String, FormInput>>,
        val submitText: String,
        val submitIcon: Icon,
    ) : ActionPayload {
        /**
         * Returns a new Payload in which name, value and submitIcon pass through unchanged. List
         * order and map keys are kept, and each input is copied with only defaultValue replaced.
         * Inputs with no default stay null instead of failing. For example, a row with two inputs
         * where one has a default triggers three lookups: title, that default and submitText.
         */
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues,
        ): ActionPayload = Payload(
            name = name,
            value = value,
            title = getLocalizedString(localizations, title, locale, values)
                ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            elements = elements.map { inputMap ->
                inputMap.mapValues { (_, input) ->
                    input.copy(
                        defaultValue = input.defaultValue?.let { defaultValue ->
                            getLocalizedString(localizations, defaultValue, locale, values)
                                ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
                        }
                    )
                }
            },
            submitText = getLocalizedString(localizations, submitText, locale, values)
                ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            submitIcon = submitIcon,
        )
    }
}
