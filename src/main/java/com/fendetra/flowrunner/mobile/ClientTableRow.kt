/*
 * Models client table rows as a sealed set of three variants, so a when over a row needs no else
 * branch.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowschema.models.shared.Icon

sealed class ClientTableRow {
    data class LineItem(val title: String, val valueText: String?) : ClientTableRow()
    data class List(val symbol: String, val text: String) : ClientTableRow()
    data class Feature(val title: String, val detail: String?, val icon: Icon?) : ClientTableRow()
}
