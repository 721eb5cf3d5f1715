/*
 * Supplies the interactor's InterstitialListener: get() obtains a CheckInFlowInteractor from the
 * provider and builds a separate inner listener on it for every call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideInterstitialListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.InterstitialListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.InterstitialListener = interactorProvider.get().InterstitialListener()
}
