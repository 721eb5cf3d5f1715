/*
 * Passes the full name from each received provider profile to the presenter, so every new emission
 * updates the displayed name.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.functions.Consumer

class LiveVideoInteractorDrNameConsumer(private val interactor: LiveVideoInteractor) : Consumer<UIProviderProfile> {

  override fun accept(uiProviderProfile: UIProviderProfile) {
    interactor.presenter.setDrName(uiProviderProfile.fullName)
  }
}
