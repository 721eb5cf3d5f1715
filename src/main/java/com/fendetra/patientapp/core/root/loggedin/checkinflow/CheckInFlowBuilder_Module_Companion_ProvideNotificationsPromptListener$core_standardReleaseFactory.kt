/*
 * Supplies the interactor's NotificationsPromptListener: each get() fetches the
 * CheckInFlowInteractor from the provider and makes a new inner-class listener bound to it, so
 * repeated calls yield distinct objects.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_ProvideNotificationsPromptListener$core_standardReleaseFactory` : Factory<CheckInFlowInteractor.NotificationsPromptListener> {
  @JvmField val interactorProvider: Provider<CheckInFlowInteractor>

  constructor(interactorProvider: Provider<CheckInFlowInteractor>){
    this.interactorProvider = interactorProvider
  }

  override fun get(): CheckInFlowInteractor.NotificationsPromptListener = interactorProvider.get().NotificationsPromptListener()
}
