package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.View

/**
 * Callback for when the clear options button is pressed. This 1. unchecks the checked-boxes and
 * 2. calls the completion listener with an empty list.
 *
 * @param parent The multi-selection view
 */
internal class ClearOptionsClickListener(
    private val parent: DynamicInputMultiselectView,
    @Suppress("UNUSED_PARAMETER")
    label: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Unchecking fires each checkbox's checked-change listener, if one is set, before the
        // empty list is reported.
        for (option in parent.optionButtons) {
            option.setOptionSelected(false)
        }
        val callback = parent.completionListener
        callback?.invoke(listOf())
    }

}
