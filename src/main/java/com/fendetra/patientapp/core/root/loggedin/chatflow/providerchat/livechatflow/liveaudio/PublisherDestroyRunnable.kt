/*
 * Destroys the interactor's publisher when run, and does nothing if no publisher exists.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

class PublisherDestroyRunnable(private val interactor: LiveAudioInteractor) : Runnable {

    override fun run() {
        interactor.publisher?.publisher?.destroy()
    }
}
