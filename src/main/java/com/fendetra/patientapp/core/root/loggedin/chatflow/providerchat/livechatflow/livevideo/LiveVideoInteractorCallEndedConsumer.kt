/*
 * Reports the call end to the interactor's listener on every emission and ignores the Optional's
 * contents, so any filtering must happen upstream.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

class LiveVideoInteractorCallEndedConsumer(private val interactor: LiveVideoInteractor) : Consumer<Optional<*>> {

  override fun accept(activeCall: Optional<*>) {
    interactor.listener.callEnded()
  }
}
