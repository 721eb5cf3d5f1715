/*
 * Opens the check-in flow with true as the second argument and, as the first, whether the step is
 * REQUIRED_FOLLOW_UP. That step gives (true, true), and any other step gives (false, true).
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class RequiredFollowUpRouteConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val nextStep = any as RequestCareInteractor.NextStep
      router.attachCheckInFlow(
        nextStep == RequestCareInteractor.NextStep.REQUIRED_FOLLOW_UP, true
      )
    }
  }
}
