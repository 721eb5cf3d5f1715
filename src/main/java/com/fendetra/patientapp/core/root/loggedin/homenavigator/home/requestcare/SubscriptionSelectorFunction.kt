/*
 * Maps the plan-type flag to one subscription request for the current patient: true calls
 * getSubscription, and false calls getSubscriptionLegacy.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SubscriptionSelectorFunction(private val requestCareInteractor: RequestCareInteractor) :
  Function<Any, Observable<*>> {
  override fun apply(any: Any): Observable<*> {
    with(requestCareInteractor) {
      val newPlanTypeExpansionEnabled = any as Boolean
      // patientId must be set when the flag arrives, otherwise the !! throws NullPointerException.
      return if (newPlanTypeExpansionEnabled) subscriptionService.getSubscription(
        identityService.patientId!!
      ) else subscriptionService.getSubscriptionLegacy(
        identityService.patientId!!
      )
    }
  }
}
