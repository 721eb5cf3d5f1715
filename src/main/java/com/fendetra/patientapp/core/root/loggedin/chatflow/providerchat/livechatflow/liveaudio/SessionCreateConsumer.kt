/*
 * Creates the call session from the received CallInfo. It logs the session id, then stores on the
 * interactor the session that sessionBuilder builds from the id, the token and a new interactor
 * SessionListener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.service.CallInfo
import io.reactivex.functions.Consumer

class SessionCreateConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<CallInfo> {

    override fun accept(callInfo: CallInfo) {
        val sessionId = callInfo.sessionId
        val token = callInfo.token
        interactor.logger.debug("Session $sessionId")

        interactor.session = interactor.sessionBuilder.build(sessionId,
            token, interactor.SessionListener())
    }
}
