package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.flowrunner.android.toDrawableRes
import com.fendetra.flowrunner.mobile.ClientTableRow
import com.fendetra.patientapp.R

/**
 * A view that represents a feature table row.
 */
class FeatureTableRowView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigns the input view model to the view
     *
     * @param model The Feature with which this item should be configured
     */
    fun setViewModel(model: ClientTableRow.Feature) {
        // A null icon, or an id that resolves to no drawable, leaves the image view showing
        // whatever it already had.
        val icon = model.icon?.toDrawableRes()?.takeIf { it != -1 }?.let { context.getDrawable(it) }
        icon?.setTint(context.getColor(R.color._986f_black_87))
        icon?.also { findViewById<ImageView>(R.id.icon).setImageDrawable(it) }

        // A missing detail hides the description with GONE, which collapses its space instead of
        // leaving a blank line.
        if (model.detail != null) {
            findViewById<TextView>(R.id.description).text = model.detail
            findViewById<TextView>(R.id.description).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.description).visibility = View.GONE
        }

        findViewById<TextView>(R.id.header).text = model.title
    }

}
