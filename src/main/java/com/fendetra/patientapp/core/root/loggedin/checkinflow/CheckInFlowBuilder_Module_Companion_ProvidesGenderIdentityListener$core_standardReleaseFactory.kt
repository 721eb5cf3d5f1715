/*
 * Supplies the interactor's GenderIdentityListener: each get() obtains the CheckInFlowInteractor
 * from the provider and constructs a new inner-class listener attached to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvidesGenderIdentityListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.GenderIdentityListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.GenderIdentityListener = interactorProvider.get().GenderIdentityListener()
}
