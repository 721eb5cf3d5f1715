/*
 * Toggles the microphone by flipping the interactor's mute flag, publishing audio only while
 * unmuted, and showing the new state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Consumer

class MuteToggleConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<Unit> {

    override fun accept(unit: Unit) {
        val publisher = interactor.publisher
        // With no publisher the toggle is ignored, so the flag cannot drift from what is
        // published.
        if (publisher != null) {
            interactor.isMuted = !interactor.isMuted
            publisher.publisher.publishAudio = !interactor.isMuted
            interactor.presenter.displayIsMuted(interactor.isMuted)
        }
    }
}
