/*
 * Builds the incoming live chat screen. It inflates the view, creates a bare interactor, and
 * passes both to the generated Dagger component along with the call type, provider id and session
 * id; that component then produces the router. The parent component must supply the listener that
 * receives the accept and reject outcomes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import com.fendetra.patientapp.core.network.model.encounter.StreamType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class IncomingLiveChatBuilder(dependency: ParentComponent) :
    ViewBuilder<IncomingLiveChatView, IncomingLiveChatRouter, IncomingLiveChatBuilder.ParentComponent>(
        dependency
    ) {


    fun build(parentViewGroup: ViewGroup, callType: StreamType, providerId: String, sessionId: String): IncomingLiveChatRouter {
        val view = createView(parentViewGroup)
        val interactor = IncomingLiveChatInteractor()
        // The interactor's callType field is lateinit and is read in didBecomeActive, so it must
        // be assigned before the interactor becomes active, or that read throws.
        return DaggerIncomingLiveChatBuilder_Component(dependency, view, interactor, callType, providerId, sessionId).incomingLiveChatRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): IncomingLiveChatView {
        // The view is inflated without attaching it to the parent, and the cast requires the
        // layout's root element to be an IncomingLiveChatView.
        return inflater.inflate(R.layout._986c_incoming_live_chat, parentViewGroup, false) as IncomingLiveChatView
    }

    interface ParentComponent {
        fun getIncomingLiveChatListener(): IncomingLiveChatInteractor.Listener
    }

    interface Component : InteractorBaseComponent<IncomingLiveChatInteractor> {
        fun incomingLiveChatRouter(): IncomingLiveChatRouter
    }
}
