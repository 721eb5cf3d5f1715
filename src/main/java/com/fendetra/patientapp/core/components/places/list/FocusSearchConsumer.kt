/*
 * Moves focus to the search field on each event it receives; the Unit value carries nothing.
 */
package com.fendetra.patientapp.core.components.places.list

import io.reactivex.functions.Consumer

import kotlin.Unit

class FocusSearchConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.presenter.focusSearchField()
    }
}
