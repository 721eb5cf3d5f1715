/*
 * Runs on the main thread after a location permission grant, marking the current-location cell
 * selected and asking the presenter to show its loading state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Consumer

internal class SelectCurrentLocationConsumer(
        private val interactor: PickerListInteractor
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        // Notify of permission grant and show loading state
        interactor.selectCurrentLocationCell.onNext(true)
        interactor.presenter.announceLoadingCurrentLocation()
    }
}
