/*
 * Supplies IncomingLiveChatInteractor.Listener as a Dagger Factory. Each get() takes the
 * interactor from its provider and returns a new IncomingLiveChatListener bound to it, so the
 * callbacks run on that interactor's router and listener. Nothing is cached between calls.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatInteractor
import dagger.internal.Factory
import javax.inject.Provider

class LiveChatFlowBuilder_Module_Companion_IncomingLiveChatListenerFactory(
        private val interactorProvider: Provider<LiveChatFlowInteractor>
        ) : Factory<IncomingLiveChatInteractor.Listener> {
    override fun get(): IncomingLiveChatInteractor.Listener =
            incomingLiveChatListener(interactorProvider.get())

    companion object {
        @JvmStatic
        internal fun incomingLiveChatListener(interactor: LiveChatFlowInteractor):
                IncomingLiveChatInteractor.Listener = interactor.IncomingLiveChatListener()
    }
}
