/*
 * Wires up the install id: the provider is a PersistedInstallId backed by persistence and client
 * logging, and provideInstallId caches its Single so later subscribers share one resolved id.
 */
package com.fendetra.patientapp.core.metrics

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.PersistenceService
import io.reactivex.Single

/**
 * Provides the install id and its provider.
 */
class InstallIdModule {

  fun provideInstallId(installIdProvider: InstallIdProvider): Single<String> =
    installIdProvider.id.cache()

  fun provideInstallIdProvider(
    persistenceService: PersistenceService,
    clientLogService: ClientLogService
  ): InstallIdProvider = PersistedInstallId(persistenceService, clientLogService)
}
