/*
 * Hides the search spinner whenever a formatted place passes through, whichever place it is.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Consumer

class HideSearchSpinnerConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Place.FormattedPlace> {
    override fun accept(place: Place.FormattedPlace) {
        interactor.presenter.showSearchProgressSpinner(false)
    }
}
