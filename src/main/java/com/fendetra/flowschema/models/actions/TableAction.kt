/*
 * Models a table action whose payload carries a named table. Compiling the payload localizes the
 * table title for the given locale and compiles every row, returning a copy with name and value
 * unchanged.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.getLocalizedString
import com.fendetra.flowschema.models.shared.TypedValue
import com.fendetra.flowschema.models.shared.Variable

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only payload must appear in the input; the other constructor fields take their defaults when
 * absent.
 */
@Serializable
data class TableAction(
    override val id: String = "0_0",
    override val valueTransform: Transform? = null,
    override val variableAssignments: Map<String, JsonElement> = emptyMap(),
    override val payload: Payload,
): Action {
    // Serialized, but kept out of equals/hashCode/toString
    override val type: ActionType = ActionType.TABLE

    @Serializable
    data class Payload(
        val name: String,
        val value: Variable? = null,
        val table: Table,
    ): ActionPayload {
        @Throws(ProcessingError.Fatal::class)
        override fun compiled(
            localizations: Map<String, Map<String, String>>,
            locale: Locale,
            values: Map<String, TypedValue>
        ): ActionPayload {
            // A null title stays null. A present title is localized before any row is compiled, so
            // a failed lookup throws Fatal first. The table type passes through unchanged.
            return copy(table = Table(
                table.title?.let { t -> getLocalizedString(localizations, t, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null") },
                table.rows.map { it.compiled(localizations, locale, values) },
                table.type
            ))
        }
    }
}
