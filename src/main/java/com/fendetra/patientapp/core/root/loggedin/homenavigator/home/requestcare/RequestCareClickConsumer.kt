/*
 * Forwards each NextStep from the request-care stream into nextStepSubject. It then logs the click
 * with the followUpButtonShown flag last written by FollowUpVisibilityConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

/**
 * Emits: NextStep
 */
internal class RequestCareClickConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val nextStep = any as RequestCareInteractor.NextStep
      nextStepSubject.onNext(nextStep)
      analytics.requestCareClicked(followUpButtonShown)
    }
  }
}
