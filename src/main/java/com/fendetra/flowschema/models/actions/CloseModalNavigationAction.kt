package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.ModalAction
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A navigation action which closes the modal it is placed on.
 */
@Serializable
data class CloseModalNavigationAction(
    override val id: ActionID = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<VariableName, JsonElement> = emptyMap(),
    override val payload: Payload,
) : Action {
    // Serialized, but not part of equals/hashCode/toString
    override val type: ActionType = ActionType.CLOSE_MODAL_NAVIGATION

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
    ) : ModalAction {
        // No compilation needed for closing a modal
        override fun compiled(localizations: Localizations, locale: Locale, values: VariableValues): Payload = this
    }
}
