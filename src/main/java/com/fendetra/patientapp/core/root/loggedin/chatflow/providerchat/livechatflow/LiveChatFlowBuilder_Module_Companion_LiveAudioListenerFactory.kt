/*
 * Supplies LiveAudioInteractor.Listener as a Dagger Factory. Each get() takes the interactor from
 * its provider and returns a new LiveAudioVideoListener, whose permission-denied and call-ended
 * callbacks detach the call and end the chat.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioInteractor
import dagger.internal.Factory
import javax.inject.Provider

class LiveChatFlowBuilder_Module_Companion_LiveAudioListenerFactory(
        private val interactorProvider: Provider<LiveChatFlowInteractor>
        ) : Factory<LiveAudioInteractor.Listener> {
    override fun get(): LiveAudioInteractor.Listener =
            liveAudioListener(interactorProvider.get())

    companion object {
        @JvmStatic
        internal fun liveAudioListener(interactor: LiveChatFlowInteractor):
                LiveAudioInteractor.Listener = interactor.LiveAudioVideoListener()
    }
}
