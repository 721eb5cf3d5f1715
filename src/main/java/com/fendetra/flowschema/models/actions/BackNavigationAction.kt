/*
 * Models a serializable back-navigation action whose payload holds a name and an optional
 * Variable. The action and its payload both override equals, hashCode and toString by hand, and
 * each one uses only some of its properties.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public class BackNavigationAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = mapOf(),
    override val payload: Payload,
    override val type: ActionType = ActionType.BACK_NAVIGATION,
) : Action {

    @Serializable
    public class Payload(public val name: String, public val value: Variable? = null) : ActionPayload {

        /**
         * Returns this same payload and never reads the localizations, locale or values, so
         * compiling produces no new object.
         */
        override fun compiled(localizations: Map<LocalizationKey, Translation>, locale: Locale, values: VariableValues): Payload {
            return this
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Payload) return false
            // Equality rests on name alone, so two payloads with the same name but different
            // values compare equal; hashCode also uses only name, which keeps the two consistent.
            return (this.name == other.name)
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "Payload(name=$name)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BackNavigationAction) return false
        // type is not compared, so equality depends on id, transform, assignments and the
        // name-only payload check.
        return (this.id == other.id &&
            this.valueTransform == other.valueTransform &&
            this.variableAssignments == other.variableAssignments &&
            this.payload == other.payload)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // In Kotlin, hashCode on a null valueTransform returns 0, so a missing transform needs no
        // null check here.
        result = 31 * result + valueTransform.hashCode()
        result = 31 * result + variableAssignments.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "BackNavigationAction(id=$id, valueTransform=$valueTransform, variableAssignments=$variableAssignments, payload=$payload)"
    }
}
