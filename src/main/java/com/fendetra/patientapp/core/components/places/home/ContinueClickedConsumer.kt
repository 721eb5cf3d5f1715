/*
 * Forwards each continue click emission straight to the interactor's listener and does nothing
 * else.
 */
package com.fendetra.patientapp.core.components.places.home

import io.reactivex.functions.Consumer

class ContinueClickedConsumer(
    private val interactor: PlaceSearchHomeInteractor
) : Consumer<Unit> {

    override fun accept(
        continueClicked: Unit
    ) {
        interactor.listener.continueClicked()
    }
}
