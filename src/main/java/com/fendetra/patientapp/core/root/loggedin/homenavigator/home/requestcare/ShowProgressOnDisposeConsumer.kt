/*
 * Shows the progress indicator when given a Disposable, which is what doOnSubscribe passes, so it
 * runs at subscription in PlanTypeExpansionSubscriber.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowProgressOnDisposeConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val disposable = any as Disposable
      presenter.setProgressVisible(true)
    }
  }
}
