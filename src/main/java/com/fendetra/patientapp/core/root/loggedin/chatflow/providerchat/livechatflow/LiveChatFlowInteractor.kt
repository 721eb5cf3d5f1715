/*
 * Drives the live chat through its children. On activation it shows the incoming chat. Accepting
 * replaces it with an audio or video call chosen by callType. Rejecting, denied permission or a
 * finished call detaches the child and tells the parent listener that the chat ended.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoInteractor
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import javax.inject.Inject

/**
 * Coordinates Business Logic for [LiveChatFlowScope].
 */
class LiveChatFlowInteractor : Interactor<LiveChatFlowInteractor.LiveChatFlowPresenter, LiveChatFlowRouter>() {

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var presenter: LiveChatFlowPresenter

    /**
     * Reading this before the builder sets it, for example in didBecomeActive, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callType: StreamType

    var providerId: String = ""
        set(value) {
            field = value
        }

    var sessionId: String = ""
        set(value) {
            field = value
        }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // sessionId goes only to the incoming chat; the call itself later receives just callType
        // and providerId.
        router.attachIncomingLiveChat(callType, providerId, sessionId)
    }

    interface LiveChatFlowPresenter {

    }

    inner class LiveAudioVideoListener : LiveAudioInteractor.Listener, LiveVideoInteractor.Listener {
        override fun permissionDenied() {
            router.detachCurrentCall()
            listener.liveChatEnded()
        }

        override fun callEnded() {
            router.detachCurrentCall()
            listener.liveChatEnded()
        }
    }

    inner class IncomingLiveChatListener : IncomingLiveChatInteractor.Listener {
        override fun callAccepted() {
            // The incoming chat is detached before the call is attached, so the two children never
            // show together.
            router.detachIncomingLiveChat()
            router.attachCurrentCall(callType, providerId)
        }

        override fun callRejected() {
            router.detachIncomingLiveChat()
            listener.liveChatEnded()
        }
    }

    interface Listener {
        fun liveChatEnded()
    }
}
