/*
 * Shows the progress indicator when given Unit; any other value fails the cast before the
 * presenter is called.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

internal class ShowProgressConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val unit = any as Unit
      presenter.setProgressVisible(true)
    }
  }
}
