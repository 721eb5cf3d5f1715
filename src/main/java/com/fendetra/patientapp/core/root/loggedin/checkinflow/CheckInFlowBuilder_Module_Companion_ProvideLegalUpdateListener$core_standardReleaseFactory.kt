/*
 * Supplies the interactor's BotLegalUpdateListener: each get() resolves a CheckInFlowInteractor
 * through the provider and constructs a new inner listener attached to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideLegalUpdateListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.BotLegalUpdateListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.BotLegalUpdateListener = interactorProvider.get().BotLegalUpdateListener()
}
