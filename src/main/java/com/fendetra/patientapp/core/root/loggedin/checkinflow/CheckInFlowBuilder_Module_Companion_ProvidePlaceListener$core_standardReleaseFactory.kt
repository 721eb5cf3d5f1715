/*
 * Supplies the interactor's PlaceListener: each get() resolves the provider's
 * CheckInFlowInteractor and creates a new inner listener on that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvidePlaceListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.PlaceListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.PlaceListener = interactorProvider.get().PlaceListener()
}
