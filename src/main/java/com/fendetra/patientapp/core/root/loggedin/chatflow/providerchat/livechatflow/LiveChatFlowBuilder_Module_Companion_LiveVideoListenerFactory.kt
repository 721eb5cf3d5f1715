/*
 * Supplies LiveVideoInteractor.Listener as a Dagger Factory. Each get() returns a new
 * LiveAudioVideoListener for the provided interactor. This is the same inner class used for audio,
 * so both call kinds end the chat the same way.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoInteractor
import dagger.internal.Factory
import javax.inject.Provider

class LiveChatFlowBuilder_Module_Companion_LiveVideoListenerFactory(
        private val interactorProvider: Provider<LiveChatFlowInteractor>
        ) : Factory<LiveVideoInteractor.Listener> {
    override fun get(): LiveVideoInteractor.Listener =
            liveVideoListener(interactorProvider.get())

    companion object {
        @JvmStatic
        internal fun liveVideoListener(interactor: LiveChatFlowInteractor):
                LiveVideoInteractor.Listener = interactor.LiveAudioVideoListener()
    }
}
