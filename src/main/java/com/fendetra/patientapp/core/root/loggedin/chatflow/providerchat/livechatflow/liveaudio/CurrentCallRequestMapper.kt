package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Function

class CurrentCallRequestMapper(private val interactor: LiveAudioInteractor)
    : Function<Unit, String> {
    /**
     * Reads the current call anew on every emission, not once at construction.
     */
    override fun apply(unit: Unit): String = interactor.tokBoxService.currentCall
}
