/*
 * Supplies the interactor's AttestationListener: every get() takes the provider's
 * CheckInFlowInteractor and constructs a fresh inner listener tied to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideAttestationListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.AttestationListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.AttestationListener = interactorProvider.get().AttestationListener()
}
