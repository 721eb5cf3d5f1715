/*
 * Turns the plan-type expansion flag into the stream that drives the request-care button state. It
 * combines the latest visit status, the subscription response and the payment source, using a
 * combiner chosen by the flag.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.util.observables.combineLatest

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Emits: Boolean
 */
internal class ButtonStateStreamFunction(private val requestCareInteractor: RequestCareInteractor) :
  Function<Any, Observable<*>> {
  override fun apply(any: Any): Observable<*> {
    with(requestCareInteractor) {
      val planTypeExpansionEnabled = any as Boolean
      // The flag switches the subject and the combiner together: true uses subscriptionSubject
      // with RequestCareButtonStateFunction, and false uses subscriptionSubjectLegacy with
      // LegacyRequestCareButtonStateFunction.
      return if (planTypeExpansionEnabled) {
        combineLatest(
          visitSummaryService.latestVisitStatus,
          subscriptionSubject,
          paymentService.getPaymentSource(),
          RequestCareButtonStateFunction(requestCareInteractor)
        )
      } else {
        combineLatest(
          visitSummaryService.latestVisitStatus,
          subscriptionSubjectLegacy,
          paymentService.getPaymentSource(),
          LegacyRequestCareButtonStateFunction(requestCareInteractor)
        )
      }
    }
  }
}
