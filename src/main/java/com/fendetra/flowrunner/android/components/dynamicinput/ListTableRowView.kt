package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.flowrunner.mobile.ClientTableRow
import com.fendetra.patientapp.R

/**
 * A view that represents an unordered list item.
 */
class ListTableRowView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Assigns the input view model to the view
     *
     * @param model The list item with which this item should be configured
     */
    fun setViewModel(model: ClientTableRow.List) {
        // The symbol comes from the model as text, so the marker can be any string rather than a
        // fixed bullet.
        findViewById<TextView>(R.id.symbol).text = model.symbol
        findViewById<TextView>(R.id.text).text = model.text
    }

}
