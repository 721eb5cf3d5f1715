/*
 * Supplies the interactor's RacialIdentityListener: every get() asks the provider for a
 * CheckInFlowInteractor and builds a separate inner listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvidesRacialIdentityListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.RacialIdentityListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.RacialIdentityListener = interactorProvider.get().RacialIdentityListener()
}
