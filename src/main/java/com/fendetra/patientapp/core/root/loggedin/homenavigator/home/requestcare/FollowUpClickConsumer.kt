/*
 * Ignores its input, pushes FOLLOW_UP into the interactor's nextStepSubject, and then logs the
 * follow-up click to analytics.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

/**
 * Emits: Unit
 */
internal class FollowUpClickConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      nextStepSubject.onNext(RequestCareInteractor.NextStep.FOLLOW_UP)
      analytics.emit("FollowUpButtonClicked")
    }
  }
}
