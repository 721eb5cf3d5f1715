/*
 * On a remove click, switches the screen back to the placeholder search row first, then tells the
 * listener which place type was removed.
 */
package com.fendetra.patientapp.core.components.places.home

import io.reactivex.functions.Consumer

class RemoveClickedConsumer(
    private val interactor: PlaceSearchHomeInteractor
) : Consumer<Unit> {

    override fun accept(
        removeClicked: Unit
    ) {
        interactor.presenter
            .showDummySearch()

        interactor.listener
            .removeClicked(interactor.placeType)
    }
}
