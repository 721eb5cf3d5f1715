/*
 * Forwards each cancel click to the interactor's listener, tagged with the interactor's current
 * place type.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Consumer

class CancelClicksConsumer(private val interactor: PlaceSearchFormInteractor) : Consumer<Unit> {
  override fun accept(unit: Unit?) {
    interactor.listener.cancelClicks(interactor.placeType)
  }
}
