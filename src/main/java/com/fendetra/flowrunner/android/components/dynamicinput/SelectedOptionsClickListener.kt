package com.fendetra.flowrunner.android.components.dynamicinput

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import com.fendetra.patientapp.R

/**
 * Click listener that reports the texts of all checked options to the completion listener.
 *
 * @param parent The multi-selection view
 */
internal class SelectedOptionsClickListener(
    private val parent: DynamicInputMultiselectView,
    @Suppress("UNUSED_PARAMETER")
    label: String,
    @Suppress("UNUSED_PARAMETER")
    drawable: Drawable,
) : View.OnClickListener {

    /**
     * Notify the parent that the selection has changed with a list of all selected options.
     */
    override fun onClick(view: View) {
        // Options are reported in optionButtons order, not the order they were checked: checking C
        // then A reports [A, C].
        val selected = ArrayList<MultiselectItemView>()

        // Calculate the filtered set
        for (option in parent.optionButtons) {
            val checkBox = option.findViewById<CheckBox>(R.id.option_button)
            if (checkBox.isChecked) {
                selected.add(option)
            }
        }

        // extract the text values
        val values = ArrayList<String>()
        for (option in selected) {
            values.add(option.text)
        }

        // notify the callback if present
        val callback = parent.completionListener
        // When nothing is checked, an empty list is reported rather than skipping the callback.
        callback?.invoke(values)
    }

}
