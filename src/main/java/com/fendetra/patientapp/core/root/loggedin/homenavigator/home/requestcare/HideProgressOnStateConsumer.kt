/*
 * Hides the progress indicator whenever a RequestCareButtonState arrives, whichever state it is; a
 * value of another type throws ClassCastException first.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class HideProgressOnStateConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val buttonState = any as RequestCareView.RequestCareButtonState
      presenter.setProgressVisible(false)
    }
  }
}
