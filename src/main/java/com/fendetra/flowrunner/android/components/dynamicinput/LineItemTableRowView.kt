package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fendetra.flowrunner.mobile.ClientTableRow
import com.stripe.android.R

/**
 * A view that represents a single line item.
 */
class LineItemTableRowView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Assigns the input view model to the view
     *
     * @param model The LineItem with which this item should be configured
     */
    fun setViewModel(model: ClientTableRow.LineItem) {
        // R here is the Stripe library's R, so title resolves to that id, while value uses the
        // app's R explicitly.
        findViewById<TextView>(R.id.title).text = model.title
        findViewById<TextView>(com.fendetra.patientapp.R.id.value).text = model.valueText
    }

}
