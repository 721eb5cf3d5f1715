/*
 * Ignores its Unit input and returns the interactor's formData, read fresh at each call.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

class FormDataFunction(private val interactor: PlaceSearchFormInteractor) : Function<Unit, Any> {
  override fun apply(unit: Unit): Any = interactor.formData
}
