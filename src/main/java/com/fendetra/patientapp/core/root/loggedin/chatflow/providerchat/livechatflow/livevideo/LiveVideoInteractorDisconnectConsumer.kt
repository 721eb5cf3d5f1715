/*
 * Disconnects and clears the session, then reports to the listener that the call ended.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import io.reactivex.functions.Consumer

class LiveVideoInteractorDisconnectConsumer(private val interactor: LiveVideoInteractor) : Consumer<Unit> {

  override fun accept(disconnectSource: Unit) {
    interactor.session?.session?.disconnect()
    // The session is cleared so that later pause or resume handlers skip the disconnected session.
    interactor.session = null
    interactor.listener.callEnded()
  }
}
