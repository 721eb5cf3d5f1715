/*
 * Supplies the interactor's PediatricTipsListener: get() asks the provider for the
 * CheckInFlowInteractor and builds a new inner listener bound to it on every call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvidePediatricTipsListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.PediatricTipsListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.PediatricTipsListener = interactorProvider.get().PediatricTipsListener()
}
