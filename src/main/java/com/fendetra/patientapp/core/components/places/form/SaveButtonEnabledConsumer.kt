/*
 * Passes each emitted flag to the presenter's saveButtonEnabled; a null value throws before
 * reaching the presenter.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Consumer

class SaveButtonEnabledConsumer(private val interactor: PlaceSearchFormInteractor) : Consumer<Boolean> {
  override fun accept(isSaveButtonEnabled: Boolean?) {
    interactor.presenter.saveButtonEnabled(isSaveButtonEnabled!!)
  }
}
