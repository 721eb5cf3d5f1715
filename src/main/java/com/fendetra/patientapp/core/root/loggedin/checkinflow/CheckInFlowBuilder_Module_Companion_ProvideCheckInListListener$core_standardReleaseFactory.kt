/*
 * Supplies the interactor's CheckInListListener: each get() resolves the provider's
 * CheckInFlowInteractor and creates a new inner listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideCheckInListListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.CheckInListListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.CheckInListListener = interactorProvider.get().CheckInListListener()
}
