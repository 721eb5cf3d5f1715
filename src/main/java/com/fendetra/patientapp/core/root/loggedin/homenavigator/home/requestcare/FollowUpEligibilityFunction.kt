/*
 * Maps the plan-type expansion flag to a stream that decides follow-up eligibility by combining
 * five sources with EligibilityPairFunction.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.util.observables.combineLatest

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class FollowUpEligibilityFunction(private val requestCareInteractor: RequestCareInteractor) :
  Function<Any, Observable<*>> {
  override fun apply(any: Any): Observable<*> {
    with(requestCareInteractor) {
      val planTypeExpansionEnabled = any as Boolean
      val eligibleVisit: Observable<Boolean>
          = visitSummaryService.hasEligibleVisitsForFollowUp(null)
      // Unlike ButtonStateStreamFunction, this requests the subscription straight from
      // subscriptionService for the current patient, with the flag choosing the new or legacy
      // call. patientId must be non-null, or the !! throws NullPointerException.
      val subscriptionResponse: Observable<Any>
          = (if (planTypeExpansionEnabled)
        subscriptionService.getSubscription(identityService.patientId!!)
      else
        subscriptionService.getSubscriptionLegacy(identityService.patientId!!)) as Observable<Any>
      // Visit status, the lab results flag and the required-follow-up signal come from the same
      // streams whatever the flag is.
      val visitSummary
          = visitSummaryService.latestVisitStatus
      val labResultsFlagObservable = featureFlagService.enableLabResults
      val followUpVisitRequired: Observable<Boolean>
          = labResultsService.followUpVisitRequiredForLabResults
      return combineLatest(
        eligibleVisit,
        subscriptionResponse,
        visitSummary,
        labResultsFlagObservable,
        followUpVisitRequired,
        EligibilityPairFunction
      )
    }
  }
}
