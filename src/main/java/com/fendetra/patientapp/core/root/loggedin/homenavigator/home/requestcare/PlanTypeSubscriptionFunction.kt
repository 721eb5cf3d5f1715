/*
 * Maps the plan-type flag to a stream of next steps. RequestCareNextStepFunction combines the
 * latest response from the matching subscription subject with the payment source.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.util.observables.combineLatest

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PlanTypeSubscriptionFunction(private val requestCareInteractor: RequestCareInteractor) :
  Function<Any, Observable<*>> {
  override fun apply(any: Any): Observable<*> {
    with(requestCareInteractor) {
      val planTypeExpansionEnabled = any as Boolean
      return combineLatest(
        (if (planTypeExpansionEnabled) subscriptionSubject else subscriptionSubjectLegacy) as Observable<Any>,
        paymentService.getPaymentSource(),
        RequestCareNextStepFunction(requestCareInteractor)
      )
    }
  }
}
