/*
 * Destroys the inner publisher if it is present; otherwise running it does nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

class LiveVideoInteractorDestroyPublisherRunnable(private val interactor: LiveVideoInteractor) : Runnable {

  override fun run() {
    interactor.publisher?.publisher?.destroy()
  }
}
