/*
 * Forwards each cancel event to the interactor's listener as canceled(); the Unit value carries
 * nothing.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

import kotlin.Unit

class CanceledConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.canceled()
    }
}
