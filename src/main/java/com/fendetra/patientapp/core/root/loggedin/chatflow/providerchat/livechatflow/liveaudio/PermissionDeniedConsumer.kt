/*
 * For a denied permission, this first rejects the call with the given session id through
 * tokBoxService, then notifies the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Consumer

class PermissionDeniedConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<String> {

    override fun accept(sessionId: String) {
        interactor.tokBoxService.rejectCall(sessionId)
        interactor.listener.permissionDenied()
    }
}
