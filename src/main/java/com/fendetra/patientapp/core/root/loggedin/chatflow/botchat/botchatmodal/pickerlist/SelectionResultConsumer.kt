package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * @param subject the subject holding the selected option indices
 */
internal class SelectionResultConsumer(
        private val interactor: PickerListInteractor,
        private val subject: BehaviorSubject<Set<Int>>
) : Consumer<Set<Int>> {

    /**
     * Picking an option always turns the location cell off, so an option selection and the
     * location cell are not shown selected together.
     */
    override fun accept(activeSelections: Set<Int>) {
        // Deselect the current location cell and publish the new selections
        interactor.selectCurrentLocationCell.onNext(false)
        subject.onNext(activeSelections)
    }
}
