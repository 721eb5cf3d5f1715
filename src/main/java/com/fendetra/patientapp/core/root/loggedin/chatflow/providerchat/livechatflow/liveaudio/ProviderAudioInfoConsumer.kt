/*
 * For each provider profile received, passes its full name and attachment URI to the presenter so
 * they are shown on the audio call screen.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import io.reactivex.functions.Consumer

class ProviderAudioInfoConsumer(private val interactor: LiveAudioInteractor)
    : Consumer<UIProviderProfile> {

    override fun accept(profile: UIProviderProfile) {
        interactor.presenter.displayAudioInfo(profile.fullName, profile.attachmentUri)
    }
}
