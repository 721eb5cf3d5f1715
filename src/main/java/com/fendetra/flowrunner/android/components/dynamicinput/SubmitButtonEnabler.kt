package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import com.fendetra.patientapp.R

/**
 * Invoked when an option's checked state changes; updates the submit button's
 * enabled/disabled state according to whether any option is checked.
 *
 * @param parent The multi-selection view that holds the state for this button
 */
internal class SubmitButtonEnabler(
    label: String,
    private val parent: DynamicInputMultiselectView,
    inflater: LayoutInflater
) : Function1<Boolean, Unit> {

    /**
     * The value argument is ignored. Every change rescans all options, so the result is the same
     * whichever box changed.
     */
    override fun invoke(value: Boolean) {
        val button = parent.findViewById<Button>(R.id.submit_button)
        var enabled = false

        // Only allow the submit button to be enabled if there are options *and*
        // at least one option has been checked
        if (!parent.optionButtons.isEmpty()) {

            // This stops at the first checked box. With no options, or none checked, the button
            // stays disabled.
            var canBeEnabled = false
            for (option in parent.optionButtons) {
                val checkBox = option.findViewById<CheckBox>(R.id.option_button)
                if (checkBox.isChecked) {
                    canBeEnabled = true
                    break
                }
            }

            // set enabled to the computed value
            enabled = canBeEnabled
        }

        // update the button's state
        button.isEnabled = enabled
    }
}
