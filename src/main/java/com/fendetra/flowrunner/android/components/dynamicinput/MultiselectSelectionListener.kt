package com.fendetra.flowrunner.android.components.dynamicinput

import com.fendetra.flowrunner.mobile.Inputs

/**
 * Forwards multiselect events to the client.
 *
 * @param input the input model
 */
internal class MultiselectSelectionListener(
    private val input: Inputs.Multiselection,
) : Function1<List<String>, Unit> {

    /**
     * The list is forwarded unchanged, including the empty list sent when the options are cleared.
     */
    override fun invoke(selection: List<String>) {
        input.onClick(selection)
    }

}
