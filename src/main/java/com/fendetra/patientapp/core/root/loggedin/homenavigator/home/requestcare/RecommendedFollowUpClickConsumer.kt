/*
 * Ignores its input, pushes REQUIRED_FOLLOW_UP into nextStepSubject, where
 * RequiredFollowUpPredicate passes it, and logs the recommended follow-up click.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

/**
 * Emits: Unit
 */
internal class RecommendedFollowUpClickConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      nextStepSubject.onNext(RequestCareInteractor.NextStep.REQUIRED_FOLLOW_UP)
      analytics.emit("RecommendedFollowUpButtonClicked")
    }
  }
}
