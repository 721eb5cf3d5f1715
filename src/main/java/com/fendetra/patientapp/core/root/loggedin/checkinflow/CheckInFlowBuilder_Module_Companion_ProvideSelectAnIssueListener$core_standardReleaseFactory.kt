/*
 * Supplies the interactor's SelectAnIssueListener: each get() takes the CheckInFlowInteractor from
 * the provider and builds a fresh inner listener tied to that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideSelectAnIssueListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.SelectAnIssueListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.SelectAnIssueListener = interactorProvider.get().SelectAnIssueListener()
}
