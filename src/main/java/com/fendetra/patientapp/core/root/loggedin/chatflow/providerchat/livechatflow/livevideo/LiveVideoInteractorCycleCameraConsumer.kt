/*
 * Cycles the publisher's camera; if the wrapper or the inner publisher is null, the event does
 * nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import io.reactivex.functions.Consumer

class LiveVideoInteractorCycleCameraConsumer(private val interactor: LiveVideoInteractor) : Consumer<Unit> {

  override fun accept(cycleCameraEvent: Unit) {
    interactor.publisher?.publisher?.cycleCamera()
  }
}
