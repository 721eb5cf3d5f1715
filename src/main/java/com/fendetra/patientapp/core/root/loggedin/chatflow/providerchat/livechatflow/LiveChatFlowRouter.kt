/*
 * Manages two child slots: the incoming-chat router and the current call, which is either the
 * audio or the video router. Each slot is a nullable field. Attach builds and adds a child only
 * when its slot is empty. Detach clears the slot whether or not anything was attached, so either
 * call can be repeated without harm.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoBuilder
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.ViewRouter

class LiveChatFlowRouter(
        view: LiveChatFlowView,
        interactor: LiveChatFlowInteractor,
        component: LiveChatFlowBuilder.Component,
        private val incomingLiveChatBuilder: IncomingLiveChatBuilder,
        private val liveAudioBuilder: LiveAudioBuilder,
        private val liveVideoBuilder: LiveVideoBuilder
)
    : ViewRouter<LiveChatFlowView, LiveChatFlowInteractor>(view,
        interactor,
        component) {

    private var incomingLiveChatRouter: IncomingLiveChatRouter? = null
    private var currentCall: ViewRouter<*, *>? = null

    /**
     * While an incoming chat is attached, a second call is ignored, even with different arguments.
     */
    fun attachIncomingLiveChat(callType: StreamType, providerId: String, sessionId: String) {
        if (incomingLiveChatRouter == null) {
            incomingLiveChatRouter = incomingLiveChatBuilder.build(
                view,
                callType,
                providerId,
                sessionId
            )
            // The child is attached as a RIB child before its view is added to this FrameLayout,
            // with no transition.
            attachChild(incomingLiveChatRouter!!)
            view.addView(incomingLiveChatRouter!!.view)
        }
    }

    fun detachIncomingLiveChat() {
        incomingLiveChatRouter?.let {
            detachChild(it)
            view.removeView(it.view)
        }
        incomingLiveChatRouter = null
    }

    fun attachCurrentCall(streamType: StreamType, providerId: String) {
        if (currentCall == null) {
            // Because this when is an expression, it must cover every StreamType, so a new value
            // needs its own branch here. For example, VIDEO builds the video child with
            // providerId.
            currentCall = when (streamType) {
                StreamType.AUDIO -> liveAudioBuilder.build(view, providerId)
                StreamType.VIDEO -> liveVideoBuilder.build(view, providerId)
            }
            attachChild(currentCall!!)
            // The call view slides in from the left here and slides out to the right on detach.
            view.addView(currentCall!!.view, AddTransition.SLIDE_LEFT)
        }
    }

    fun detachCurrentCall() {
        currentCall?.let {
            detachChild(it)
            view.removeView(it.view, RemoveTransition.SLIDE_RIGHT)
        }
        // The slot is cleared even when it is already null, so the next attachCurrentCall builds a
        // new child.
        currentCall = null
    }
}
