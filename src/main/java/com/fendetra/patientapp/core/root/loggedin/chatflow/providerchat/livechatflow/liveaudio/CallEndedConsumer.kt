/*
 * Notifies the interactor's listener that the call ended for every Optional<String> received,
 * whether or not it holds a value.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.google.common.base.Optional
import io.reactivex.functions.Consumer

class CallEndedConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<Optional<String>> {

    override fun accept(optional: Optional<String>) {
        interactor.listener.callEnded()
    }
}
