/*
 * Closed set of table row styles, which kotlinx.serialization encodes by constant name.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class TableRowStyle {
    FEATURE,
    LINE_ITEM,
    LIST
}
