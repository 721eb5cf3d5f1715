/*
 * Tells the listener that manual entry was chosen, once per event; the Unit value is ignored.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

import kotlin.Unit

class ManualEnterConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.manuallyEnterClicked()
    }
}
