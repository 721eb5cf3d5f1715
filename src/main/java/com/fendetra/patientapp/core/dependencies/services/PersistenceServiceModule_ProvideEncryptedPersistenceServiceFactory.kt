/*
 * Builds an EncryptedPersistenceServiceImpl from a Single of encrypted shared preferences, the io
 * scheduler, a Gson instance and a logger. The preferences arrive as a Single rather than a ready
 * object, and get() does not subscribe to it, so the service is returned without waiting for the
 * preferences. Each get() call makes a new service.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.PersistenceService
import androidx.security.crypto.EncryptedSharedPreferences

import com.google.gson.Gson
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.impl.EncryptedPersistenceServiceImpl

import dagger.internal.Factory

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Provider

class PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory(@JvmField val module: PersistenceServiceModule,
				@JvmField val migratedEncryptedSharedPreferencesProvider: Provider<Single<EncryptedSharedPreferences>>,
				@JvmField val ioSchedulerProvider: Provider<Scheduler>,
				@JvmField val clientLogServiceProvider: Provider<ClientLogService>,
				@JvmField val gsonProvider: Provider<Gson>
				)
    : Factory<PersistenceService> {
  override fun get(): PersistenceService {
    val migratedEncryptedSharedPreferences = migratedEncryptedSharedPreferencesProvider.get()
    val ioScheduler = ioSchedulerProvider.get()
    val clientLogService = clientLogServiceProvider.get()
    val gson = gsonProvider.get()
    // The constructor takes preferences, logger, Gson and then scheduler, an order that differs
    // from the order the providers are read above. The logger is tagged with the fixed string
    // "EncryptedPersistenceServiceImpl".
    return EncryptedPersistenceServiceImpl(
        migratedEncryptedSharedPreferences,
        clientLogService.logger("EncryptedPersistenceServiceImpl"),
        gson,
        ioScheduler
    )
  }

  companion object {
    @JvmStatic
    fun create(
      module: PersistenceServiceModule,
      migratedEncryptedSharedPreferencesProvider: Provider<Single<EncryptedSharedPreferences>>,
      ioSchedulerProvider: Provider<Scheduler>,
      clientLogServiceProvider: Provider<ClientLogService>,
      gsonProvider: Provider<Gson>
    ): PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory = PersistenceServiceModule_ProvideEncryptedPersistenceServiceFactory(module, migratedEncryptedSharedPreferencesProvider, ioSchedulerProvider, clientLogServiceProvider, gsonProvider)
  }
}
