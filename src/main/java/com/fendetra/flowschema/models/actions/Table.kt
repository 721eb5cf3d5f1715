/*
 * Serializable table model with an optional title, required rows and a style that defaults to
 * BASIC.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
data class Table(
        val title: String? = null,
        val rows: List<TableRow>,
        val type: TableStyle = TableStyle.BASIC
) {
}
