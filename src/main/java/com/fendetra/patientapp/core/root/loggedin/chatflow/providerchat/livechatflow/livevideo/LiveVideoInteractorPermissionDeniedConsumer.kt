/*
 * Rejects the call on the service using its session id, then reports the permission denial to the
 * listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.service.CallInfo

import io.reactivex.functions.Consumer

class LiveVideoInteractorPermissionDeniedConsumer(private val interactor: LiveVideoInteractor) : Consumer<CallInfo> {

  override fun accept(callInfo: CallInfo) {
    interactor.tokBoxService.rejectCall(callInfo.sessionId)
    interactor.listener.permissionDenied()
  }
}
