/*
 * Hides the progress indicator whenever a NextStep arrives, whichever step it is; a value of
 * another type fails the cast before the presenter call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class HideProgressOnStepConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val nextStep = any as RequestCareInteractor.NextStep
      presenter.setProgressVisible(false)
    }
  }
}
