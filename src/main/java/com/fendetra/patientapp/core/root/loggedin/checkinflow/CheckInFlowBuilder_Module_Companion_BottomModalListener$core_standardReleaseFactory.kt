/*
 * Supplies the check-in interactor's BottomModalListener to Dagger: each get() asks the provider
 * for a CheckInFlowInteractor and builds a new inner-class listener bound to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_BottomModalListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.BottomModalListener> {
  @JvmField val checkInFlowInteractorProvider: Provider<CheckInFlowInteractor>

  constructor(checkInFlowInteractorProvider: Provider<CheckInFlowInteractor>){
    this.checkInFlowInteractorProvider = checkInFlowInteractorProvider
  }

  override fun get(): CheckInFlowInteractor.BottomModalListener = checkInFlowInteractorProvider.get().BottomModalListener()
}
