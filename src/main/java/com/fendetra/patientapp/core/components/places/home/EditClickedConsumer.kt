/*
 * Relays each edit click emission to the interactor's listener, with no other side effects.
 */
package com.fendetra.patientapp.core.components.places.home

import io.reactivex.functions.Consumer

class EditClickedConsumer(
    private val interactor: PlaceSearchHomeInteractor
) : Consumer<Unit> {

    override fun accept(
        editClicked: Unit
    ) {
        interactor.listener.editClicked()
    }
}
