/*
 * Casts the value to Boolean and hands it to the presenter as the current clinic-open state.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class SetClinicOpenConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val isClinicOpen = any as Boolean
      presenter.setClinicOpen(isClinicOpen)
    }
  }
}
