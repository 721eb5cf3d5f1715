/*
 * Converts a chosen formatted place into a Place, closes the keyboard, and passes the place with
 * the current placeType to the listener.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Consumer

class SelectedPlaceConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Place.FormattedPlace> {
    override fun accept(place: Place.FormattedPlace) {
        interactor.presenter.closeKeyboard()
        // Null address1, city, state, zipCode, fax and phone values become empty strings. name and
        // ncpdPharmacyId are passed through unchanged.
        interactor.listener.selectedPlace(
                Place(
                        place.name,
                        place.address1 ?: "",
                        place.city ?: "",
                        place.state ?: "",
                        place.zipCode ?: "",
                        place.fax ?: "",
                        place.phone ?: "",
                        place.ncpdPharmacyId
                ),
                interactor.placeType
        )
    }
}
