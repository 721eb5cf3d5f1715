/*
 * Opens the check-in flow with false as the second argument and, as the first, whether the step is
 * FOLLOW_UP. For example, CHECK_IN gives (false, false) and FOLLOW_UP gives (true, false).
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class FollowUpRouteConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val nextStep = any as RequestCareInteractor.NextStep
      router.attachCheckInFlow(
        nextStep == RequestCareInteractor.NextStep.FOLLOW_UP, false
      )
    }
  }
}
