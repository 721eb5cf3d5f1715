/*
 * For each edited place, closes the keyboard first and then passes the place and place type to the
 * listener; a null place throws.
 */
package com.fendetra.patientapp.core.components.places.form

import com.fendetra.patientapp.core.components.places.Place

import io.reactivex.functions.Consumer

class EditedPlaceConsumer(private val interactor: PlaceSearchFormInteractor) : Consumer<Place> {
  override fun accept(place: Place?) {
    interactor.presenter.closeKeyboard()
    interactor.listener.editedPlace(place!!, interactor.placeType)
  }
}
