/*
 * Builds a session from the call's session id and token and stores it on the interactor, replacing
 * any session it already held.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.service.CallInfo

import io.reactivex.functions.Consumer

class LiveVideoInteractorConnectSessionConsumer(private val interactor: LiveVideoInteractor) : Consumer<CallInfo> {

  override fun accept(callInfo: CallInfo) {
    interactor.session = interactor.sessionBuilder.build(
      callInfo.sessionId,
      callInfo.token,
      interactor.SessionListener()
    )
  }
}
