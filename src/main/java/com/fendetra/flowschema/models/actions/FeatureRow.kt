/*
 * Models a feature-style table row with a title, optional detail and icon, and produces a
 * localized copy of it for a given locale and set of variable values.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FeatureRow constructor (
    val title: String,
    val detail: String? = null,
    val icon: Icon? = null,
) : TableRow {
    // Serialized, but not part of equals/hashCode/toString
    val type: TableRowStyle = TableRowStyle.FEATURE

    /**
     * Builds a new row: a null localized title throws ProcessingError.Fatal, while a null detail
     * result leaves detail null. The icon is copied unchanged.
     */
    override fun compiled(localizations: Map<LocalizationKey, LocalizationValues>, locale: Locale, values: VariableValues): FeatureRow {
        return FeatureRow(
            title = getLocalizedString(localizations, title, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            detail = detail?.let { getLocalizedString(localizations, it, locale, values) },
            icon = icon,
        )
    }
}
