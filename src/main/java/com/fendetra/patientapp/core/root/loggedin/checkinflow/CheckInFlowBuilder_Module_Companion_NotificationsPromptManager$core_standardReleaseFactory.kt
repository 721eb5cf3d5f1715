/*
 * Supplies a PersistedNotificationsPromptManager built on the PersistenceService from the
 * provider. The provider is stored at construction and only queried inside get(), so each get()
 * builds a new manager over whatever service the provider returns at that moment.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.PersistedNotificationsPromptManager
import com.fendetra.patientapp.core.service.PersistenceService
import dagger.internal.Factory
import javax.inject.Provider

class `CheckInFlowBuilder_Module_Companion_NotificationsPromptManager$core_standardReleaseFactory` : Factory<PersistedNotificationsPromptManager> {
  @JvmField val persistenceServiceProvider: Provider<PersistenceService>

  constructor(persistenceServiceProvider: Provider<PersistenceService>){
    this.persistenceServiceProvider = persistenceServiceProvider
  }

  override fun get(): PersistedNotificationsPromptManager = PersistedNotificationsPromptManager(persistenceServiceProvider.get())
}
