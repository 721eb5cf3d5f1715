/*
 * Shows the string resource R.string._986c_google_network_error as a toast through the presenter
 * on each event; the Unit value is ignored.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.R

import io.reactivex.functions.Consumer

import kotlin.Unit

class GoogleNetworkErrorToastConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.presenter.displayToast(R.string._986c_google_network_error)
    }
}
