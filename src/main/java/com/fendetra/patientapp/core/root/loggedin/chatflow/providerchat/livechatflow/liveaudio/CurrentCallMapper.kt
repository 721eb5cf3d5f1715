package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Function

class CurrentCallMapper(private val interactor: LiveAudioInteractor)
    : Function<Unit, String> {
    /**
     * Ignores the trigger and reads the service's current call at each emission.
     */
    override fun apply(unit: Unit): String = interactor.tokBoxService.currentCall
}
