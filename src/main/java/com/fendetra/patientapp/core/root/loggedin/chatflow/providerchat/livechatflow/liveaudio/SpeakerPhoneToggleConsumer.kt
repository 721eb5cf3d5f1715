/*
 * Toggles speakerphone by flipping the interactor's flag, setting the audio device output mode
 * from the new value, and showing that value.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Consumer

class SpeakerPhoneToggleConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.speakerPhoneIsOn = !interactor.speakerPhoneIsOn
        interactor.audioDevice.setAudioOutputMode(interactor.speakerPhoneIsOn)
        interactor.presenter.displayIsSpeakerPhoneOn(interactor.speakerPhoneIsOn)
    }
}
