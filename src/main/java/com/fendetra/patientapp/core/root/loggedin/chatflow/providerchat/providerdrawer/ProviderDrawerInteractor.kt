/*
 * Drives the provider drawer. Once active, it pushes the held profile into the presenter. It
 * relays close requests, from either the close button or a back press, to the parent's listener.
 * listener, presenter and providerProfile must all be set before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail
import com.fendetra.patientapp.core.service.providerprofile.UIProviderLicense
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable

class ProviderDrawerInteractor :
  Interactor<ProviderDrawerInteractor.ProviderDrawerPresenter, ProviderDrawerRouter>() {

  interface Listener {
    fun closeButtonClicked()
  }

  /**
   * Reading any of these lateinit fields before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var listener: Listener
  lateinit var presenter: ProviderDrawerPresenter
  lateinit var providerProfile: UIProviderProfile

  interface ProviderDrawerPresenter {
    fun setProviderInfo(name: String, photoUri: String?, specialty: String?,
                        license: UIProviderLicense?, description: String?, additionalDetails: List<UIProviderDetail>?)

    val closeButtonClicked: Observable<Unit>
  }

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // Profile fields map one to one onto the presenter call; nullable ones are passed through as
    // null for the view to hide.
    presenter.setProviderInfo(providerProfile.fullName, providerProfile.attachmentUri, providerProfile.specialty,
      providerProfile.license, providerProfile.description, providerProfile.additionalData)
    subscribe(presenter.closeButtonClicked, listener::closeButtonClicked)
  }

  override fun handleBackPress(): Boolean {
    listener.closeButtonClicked()
    return false
  }

}
