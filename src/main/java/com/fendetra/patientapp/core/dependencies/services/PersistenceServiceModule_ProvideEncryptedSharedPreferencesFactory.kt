/*
 * Supplies a Single of EncryptedSharedPreferences by calling createEncryptedSharedPreferences with
 * the context, the io scheduler and a lazily resolved metrics service. Each get() call returns a
 * new Single. What work that Single does, and on which thread, is decided by the called function.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context

import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.service.persistence.createEncryptedSharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import dagger.internal.Factory

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Provider

class PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory(
    @JvmField val module: PersistenceServiceModule,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val ioSchedulerProvider: Provider<Scheduler>,
    @JvmField val metricsServiceProvider: Provider<MetricsService>
)
    : Factory<Single<EncryptedSharedPreferences>> {
  public override fun get(): Single<EncryptedSharedPreferences> {
    val context = contextProvider.get()
    val ioScheduler = ioSchedulerProvider.get()
    // The lambda below captures this local copy of the provider rather than reading the field
    // through the factory.
    val metricsServiceProvider = this.metricsServiceProvider
    // The metrics service is only resolved when it is first used.
    val metricsService = lazy { metricsServiceProvider.get() }
    // The Lazy is passed instead of the service, so if the called function never reads its value,
    // metricsServiceProvider.get() is never called. Kotlin's lazy is synchronized by default, so
    // concurrent first reads still call get() only once, and the result is cached.
    return createEncryptedSharedPreferences(context, ioScheduler, metricsService)
  }

  companion object {
    @JvmStatic
    fun create(
      module: PersistenceServiceModule,
      contextProvider: Provider<Context>,
      ioSchedulerProvider: Provider<Scheduler>,
      metricsServiceProvider: Provider<MetricsService>
    ): PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory = PersistenceServiceModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider, ioSchedulerProvider, metricsServiceProvider)
  }
}
