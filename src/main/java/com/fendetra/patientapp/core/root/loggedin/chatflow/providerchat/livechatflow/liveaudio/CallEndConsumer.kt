/*
 * Ends the call on each Unit event: it disconnects the interactor's session if one exists, clears
 * the reference, then notifies the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import io.reactivex.functions.Consumer

class CallEndConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.session?.session?.disconnect()
        // Clearing the reference after the disconnect makes the pause and resume consumers'
        // null-safe calls do nothing from then on.
        interactor.session = null
        interactor.listener.callEnded()
    }
}
