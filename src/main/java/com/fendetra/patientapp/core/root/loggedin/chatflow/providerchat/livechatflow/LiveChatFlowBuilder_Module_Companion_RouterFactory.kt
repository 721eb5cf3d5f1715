/*
 * Supplies the flow's LiveChatFlowRouter as a Dagger Factory. Each get() reads the component, view
 * and interactor from their providers and builds a new router with new incoming-chat, audio and
 * video builders. Each builder is given the component as its parent, which works because the
 * component extends all three child ParentComponent interfaces. Nothing is cached here, so
 * repeated get() calls return distinct routers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoBuilder
import dagger.internal.Factory
import javax.inject.Provider

class LiveChatFlowBuilder_Module_Companion_RouterFactory(
        private val componentProvider: Provider<LiveChatFlowBuilder.Component>,
        private val viewProvider: Provider<LiveChatFlowView>,
        private val interactorProvider: Provider<LiveChatFlowInteractor>
        ) : Factory<LiveChatFlowRouter> {
    override fun get(): LiveChatFlowRouter =
            router(componentProvider.get(), viewProvider.get(), interactorProvider.get())

    companion object {
        @JvmStatic
        internal fun router(
                component: LiveChatFlowBuilder.Component,
                view: LiveChatFlowView,
                interactor: LiveChatFlowInteractor
                ): LiveChatFlowRouter = LiveChatFlowRouter(view, interactor, component,
                IncomingLiveChatBuilder(component),
                LiveAudioBuilder(component),
                LiveVideoBuilder(component))
    }
}
