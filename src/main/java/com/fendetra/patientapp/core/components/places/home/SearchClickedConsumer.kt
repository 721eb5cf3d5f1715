/*
 * Passes each search click emission on to the interactor's listener and does nothing else with it.
 */
package com.fendetra.patientapp.core.components.places.home

import io.reactivex.functions.Consumer

class SearchClickedConsumer(
    private val interactor: PlaceSearchHomeInteractor
) : Consumer<Unit> {

    override fun accept(
        searchClicked: Unit
    ) {
        interactor.listener.searchClicked()
    }
}
