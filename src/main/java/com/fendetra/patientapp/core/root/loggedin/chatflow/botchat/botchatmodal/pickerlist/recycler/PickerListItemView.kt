/*
 * Row view for the picker list that holds one row's text, checkbox and selected styling and keeps
 * its accessibility description in step with the selection. setText and getText work on the
 * list_item_text child. setItemSelected rebuilds the content description from that text, so the
 * text has to be set before the selection for the description to name the right item.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

class PickerListItemView(
        context: Context,
        attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Formats a selected or not-selected template with the current row text, then posts an
     * announcement that fires only if the row holds accessibility focus when the post runs.
     */
    private fun setContentDescription(selected: Boolean) {
        contentDescription = resources.getString(
                if (selected) R.string._986c_selected_content_description_template
                else R.string._986c_not_selected_content_description_template,
                getText()
        )
        post {
            if (isAccessibilityFocused) {
                announceForAccessibility(contentDescription)
            }
        }
    }

    /**
     * Returns an empty string when the TextView's text is null.
     */
    fun getText(): String = findViewById<TextView>(R.id.list_item_text).text?.toString() ?: ""

    fun setCheckboxVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.checkbox).setVisible(visible)
    }

    fun setItemSelected(selected: Boolean) {
        setContentDescription(selected)

        setBackgroundResource(
                if (selected) R.color._986c_view_highlight
                else R.color._986c_white
        )

        findViewById<ImageView>(R.id.checkbox).setImageResource(
                if (selected) R.drawable._986c_ic_check_box_primary_color
                else R.drawable._986c_ic_check_box_outline_blank_black_54
        )

        findViewById<TextView>(R.id.list_item_text).typeface =
                if (selected) Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT

        findViewById<TextView>(R.id.list_item_text).setTextColor(
                context.resources.getColor(
                        if (selected) R.color._986c_black_87
                        else R.color._986c_black_54
                )
        )
    }

    fun setText(value: String) {
        findViewById<TextView>(R.id.list_item_text).text = value
    }

}
