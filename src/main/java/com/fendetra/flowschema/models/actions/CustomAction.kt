/*
 * Defines a serializable custom flow action whose payload names one of a fixed set of payment and
 * challenge kinds, with an optional variable and data value. Compiling the payload hands it back
 * unchanged.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.ModalAction
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CustomAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
): Action {
    /**
     * Declared in the body rather than the constructor, so no caller can set it and every instance
     * reports CUSTOM.
     */
    override val type: ActionType = ActionType.CUSTOM

    @Serializable
    enum class Type {
        CREDIT_CARD, REVIEW_PAYMENT, UPDATE_PAYMENT, EMAIL_CHALLENGE, SSN_CHALLENGE, DOB_CHALLENGE,
    }

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val type: Type,
        val data: FlowValue? = null,
    ): ModalAction {
        override fun compiled(
            localizations: Localizations,
            locale: Locale,
            values: VariableValues
        ): ActionPayload {
            // Returns this same instance, so localizations, locale and variable values are ignored
            // and name, value and data pass through unchanged.
            return this
        }
    }
}
