/*
 * Toggles mute only while a publisher exists: it flips the muted flag, publishes audio only when
 * unmuted, and tells the presenter the new state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import io.reactivex.functions.Consumer

class LiveVideoInteractorToggleMuteConsumer(private val interactor: LiveVideoInteractor) : Consumer<Unit> {

  override fun accept(toggleMuteEvent: Unit) {
    interactor.publisher?.let {

      // With no publisher, the flag stays unchanged, so the flag and the audio state cannot drift
      // apart.
      interactor.muted = !interactor.muted
      it.publisher.publishAudio = !interactor.muted
      interactor.presenter.setIsMuted(interactor.muted)
    }
  }
}
