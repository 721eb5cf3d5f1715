/*
 * Supplies the interactor's VisitExpectationsListener: get() resolves a CheckInFlowInteractor
 * through the provider and creates a new inner listener bound to it, one per call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideVisitExpectationsListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.VisitExpectationsListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.VisitExpectationsListener = interactorProvider.get().VisitExpectationsListener()
}
