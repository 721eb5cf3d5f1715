/*
 * Finishes name input. A present name is reported to the listener as done, while an absent one
 * returns the listener to waiting for input and then reports an error.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.unwrapOptional

import io.reactivex.functions.Consumer

internal class NameInputConsumer(private val interactor: CreateProfileInteractor) : Consumer<Any?> {
  override fun accept(nullableNameAny: Any?) {
    val name = (nullableNameAny as Optional<String>).unwrapOptional()
    if (name != null) {
      interactor.listener.done(name)
    } else {
      // no name: back to waiting for input, then show the error
      interactor.listener.waitingForInput()
      interactor.listener.error()
    }
  }
}
