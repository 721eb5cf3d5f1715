/*
 * Supplies the interactor's AddressCollectionListener: get() fetches a CheckInFlowInteractor from
 * the provider and creates a new inner-class listener bound to it, one per call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideAddressBuilderListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.AddressCollectionListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.AddressCollectionListener = interactorProvider.get().AddressCollectionListener()
}
