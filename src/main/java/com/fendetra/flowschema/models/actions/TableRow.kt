/*
 * Common contract for the kinds of table row, serialized polymorphically by TableRowSerializer.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.TypedValue

import kotlinx.serialization.Serializable

@Serializable(with = TableRowSerializer::class)
interface TableRow {
    /**
     * Returns the row resolved against the localizations, locale and values, and may throw Fatal.
     */
    @Throws(ProcessingError.Fatal::class)
    fun compiled(
        localizations: Map<String, Map<String, String>>,
        locale: Locale,
        values: Map<String, TypedValue>
    ): TableRow
}
