package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable

/**
 * A list item row
 *
 * @property text the text of the row
 * @property symbol the symbol of the row
 * @property type the [TableRowStyle] of the row
 */
@Serializable
data class ListRow(
    val text: String,
    val symbol: String,
) : TableRow {
    /**
     * Set in the body, not the constructor, so every ListRow, compiled or not, is LIST.
     */
    val type: TableRowStyle = TableRowStyle.LIST

    override fun compiled(
        localizations: Localizations,
        locale: Locale,
        values: VariableValues,
    ): TableRow {
        val localizedText = getLocalizedString(localizations, text, locale, values)
            ?: throw ProcessingError.Fatal("Expecting a localized string but found null")

        // The symbol is passed through unlocalized; only the text goes through the localization
        // lookup.
        return ListRow(
            text = localizedText,
            symbol = symbol,
        )
    }
}
