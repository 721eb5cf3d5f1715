/*
 * Forwards each skip emission to the interactor's listener as a skipped place selection, tagged
 * with the current place type.
 */
package com.fendetra.patientapp.core.components.places

import io.reactivex.functions.Consumer

import kotlin.Unit

class SkippedPlaceSelectionConsumer(private val interactor: PlaceSearchInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.skippedPlaceSelection(interactor.placeType)
    }
}
