/*
 * Shows the progress indicator when given a Disposable, as a doOnSubscribe hook supplies at
 * subscription; other types fail the cast.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowProgressOnSubscribeConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val disposable = any as Disposable
      presenter.setProgressVisible(true)
    }
  }
}
