package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

/**
 * Tapping the selected issue clears the selection. Tapping another issue deselects the old one and
 * selects the new one. Example: previous A, tap A gives absent; previous A, tap B turns A off, B
 * on, and returns B.
 */
class ToggleIssueSelectionFunction(private val interactor: SelectAnIssueInteractor)
    : Function<Pair<String, Optional<String>>, Optional<String>> {
    override fun apply(selectedAndPreviousIssue: Pair<String, Optional<String>>): Optional<String> {
        val selectedIssueId = selectedAndPreviousIssue.first
        val previouslySelectedId = selectedAndPreviousIssue.second.orNull()
        return if (previouslySelectedId == selectedIssueId) {
            // If they selected the one that was already selected, unselect it.
            interactor.presenter.setIssueSelected(selectedIssueId, selected = false)
            Optional.absent()
        } else {
            // If they selected something else, unselect the previously selected one. Then, select the currently selected one
            previouslySelectedId?.let {
                interactor.presenter.setIssueSelected(it, selected = false)
            }
            interactor.presenter.setIssueSelected(selectedIssueId, selected = true)
            selectedIssueId.asOptional()
        }
    }
}
