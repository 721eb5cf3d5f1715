package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable

/**
 * A line item row with a text and an optional value
 *
 * @property text the text of the row
 * @property value optional value of the row
 * @property type the [TableRowStyle] of the row
 */
@Serializable
data class LineItemRow(
    val text: String,
    val value: String? = null,
) : TableRow {
    /**
     * Set in the body, not the constructor, so every row, including compiled copies, is LINE_ITEM.
     */
    val type: TableRowStyle = TableRowStyle.LINE_ITEM

    override fun compiled(
        localizations: Localizations,
        locale: Locale,
        values: VariableValues,
    ): TableRow {
        val localizedText = getLocalizedString(localizations, text, locale, values)
            ?: throw ProcessingError.Fatal("Expecting a localized string but found null")

        // A missing value stays null, but a value that is present and fails to localize is fatal
        // rather than silently dropped.
        val localizedValue = value?.let {
            getLocalizedString(localizations, it, locale, values)
                ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
        }

        return LineItemRow(
            text = localizedText,
            value = localizedValue,
        )
    }
}
