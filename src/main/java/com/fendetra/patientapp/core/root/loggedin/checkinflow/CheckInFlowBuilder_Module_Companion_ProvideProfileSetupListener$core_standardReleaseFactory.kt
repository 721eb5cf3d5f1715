/*
 * Supplies the interactor's ProfileSetupListener: every get() fetches a CheckInFlowInteractor from
 * the provider and constructs a new inner-class listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideProfileSetupListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.ProfileSetupListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.ProfileSetupListener = interactorProvider.get().ProfileSetupListener()
}
