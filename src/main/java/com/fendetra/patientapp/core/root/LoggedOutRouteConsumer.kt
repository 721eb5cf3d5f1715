/*
 * Moves the root router to the logged-out tree on every emission, whatever the Boolean value.
 */
package com.fendetra.patientapp.core.root

import io.reactivex.functions.Consumer

internal class LoggedOutRouteConsumer(private val interactor: RootInteractor) :
  Consumer<Boolean> {

  override fun accept(isSignedIn: Boolean) {
    interactor.router.detachLoggedIn(true)
    interactor.router.attachLoggedOut()
  }
}
