package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import com.fendetra.patientapp.R
import io.reactivex.functions.Function

/**
 * @param selectionAndPermissionPair A pair of the current selection indices
 *      and the selection state of current location cell.
 */
internal class ViewModelsFunction(
        private val interactor: PickerListInteractor
) : Function<Pair<Set<Int>, Boolean>, List<PickerListViewModel>> {

    /**
     * Rebuilds the whole list on each emission. An option is selected when its index is in the
     * set.
     */
    override fun apply(selectionAndPermissionPair: Pair<Set<Int>, Boolean>): List<PickerListViewModel> {

        // The selected indices first, then whether the location cell is selected.
        val (activeSelections, selectCurrentLocation) = selectionAndPermissionPair

        // Fails if the view model adapter has not been set
        interactor.pickerListViewModelAdapter

        val instructionalText = interactor.inputParams.instructionalText
        val options = interactor.inputParams.options
        val locationPicker = interactor.inputParams.locationPicker
        val selectionMode = interactor.inputParams.selectionMode
        val resources = interactor.resources

        val currentLocationViewModel = listOf(
                CurrentLocationPromptViewModel(
                        text = resources.getString(R.string._986c_current_location),
                        selected = selectCurrentLocation
                )
        )

        // The instructional text is optional
        val instructionsViewModels = if (instructionalText == null) emptyList() else {
            listOf(InstructionalTextViewModel(instructionalText))
        }

        // Options are always present
        val optionViewModels = options.mapIndexed { index, text ->
            SelectableItemViewModel(
                    text = text,
                    isCheckboxVisible = selectionMode == SelectionMode.MULTI_SELECT,
                    selected = activeSelections.contains(index)
            )
        }

        // Combine the view models with the current location cell, if appropriate
        return if (locationPicker) {
            // With the location picker on, the instructional text is left out and the location
            // cell comes first. List positions are then the option index plus one.
            currentLocationViewModel + optionViewModels
        } else {
            instructionsViewModels + optionViewModels
        }
    }
}
