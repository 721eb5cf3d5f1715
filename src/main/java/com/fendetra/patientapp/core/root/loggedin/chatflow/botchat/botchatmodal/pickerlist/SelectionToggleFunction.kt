/*
 * Computes the next set of selected option indices when an option is tapped, following the input's
 * selection mode.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Function

/**
 * @param indexedSelection a pair of index and current selection state
 */
internal class SelectionToggleFunction(
        private val interactor: PickerListInteractor
) : Function<Any, Set<Int>> {

    override fun apply(indexedSelection: Any): Set<Int> {

        // The input must be a Pair of the tapped index and the current selections; a value that is
        // not a Pair throws ClassCastException.
        val (index, activeSelections) = indexedSelection as Pair<Int, Set<Int>>

        // Add or remove selected indices
        return when(interactor.inputParams.selectionMode) {
            // Tapping 2 with {2} gives {}, and tapping 3 with {2} gives {3}.
            SelectionMode.SINGLE_SELECT -> if (activeSelections.contains(index)) {
                emptySet()
            } else {
                setOf(index)
            }

            // Only the tapped index toggles: 3 with {1,2} gives {1,2,3}.
            SelectionMode.MULTI_SELECT -> if (activeSelections.contains(index)) {
                activeSelections.minus(index)
            } else {
                activeSelections.plus(index)
            }
        }
    }
}
