/*
 * Casts the value to Boolean and hands it to the presenter as the clinic's initial open state,
 * separate from setClinicOpen.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class SetClinicInitiallyOpenConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val clinicIsOpen = any as Boolean
      presenter.setClinicInitiallyOpen(clinicIsOpen)
    }
  }
}
