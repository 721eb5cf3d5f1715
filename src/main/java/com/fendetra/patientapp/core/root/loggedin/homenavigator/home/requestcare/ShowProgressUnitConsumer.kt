/*
 * Shows the progress indicator when given Unit, behaving the same as ShowProgressConsumer; other
 * values fail the cast.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class ShowProgressUnitConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val unit = any as Unit
      presenter.setProgressVisible(true)
    }
  }
}
