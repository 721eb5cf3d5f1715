/*
 * Forwards an activity resume to the interactor's call session through onResume, and ignores the
 * event when no session exists.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.functions.Consumer

class SessionResumeConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<ActivityLifecycleEvent> {

    override fun accept(event: ActivityLifecycleEvent) {
        interactor.session?.session?.onResume()
    }
}
