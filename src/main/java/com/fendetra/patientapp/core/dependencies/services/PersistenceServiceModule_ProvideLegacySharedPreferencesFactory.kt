/*
 * Builds, for the dependency graph, a Single that yields the legacy SharedPreferences by running
 * SharedPrefsCallable with the injected context on the injected io scheduler.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context
import android.content.SharedPreferences
import com.fendetra.patientapp.core.service.persistence.SharedPrefsCallable
import dagger.internal.Factory
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Provider

public class PersistenceServiceModule_ProvideLegacySharedPreferencesFactory(
  val module: PersistenceServiceModule,
  val contextProvider: Provider<Context>,
  val ioSchedulerProvider: Provider<Scheduler>,
) : Factory<Single<@JvmSuppressWildcards SharedPreferences>> {
  /**
   * Both providers are read on each call, and each call returns a separate cached Single. cache()
   * also replays a failure, so an error from the callable stays with that instance for all its
   * later subscribers.
   */
  public override fun `get`(): Single<@JvmSuppressWildcards SharedPreferences> {
    val context = contextProvider.get()
    val ioScheduler = ioSchedulerProvider.get()
    // Opens the legacy preferences on the io scheduler once and replays them to every subscriber.
    return Single.fromCallable(SharedPrefsCallable(context))
      .subscribeOn(ioScheduler)
      .cache()
  }

  companion object {
    @JvmStatic
    fun create(
      module: PersistenceServiceModule,
      contextProvider: Provider<Context>,
      ioSchedulerProvider: Provider<Scheduler>
    ): PersistenceServiceModule_ProvideLegacySharedPreferencesFactory = PersistenceServiceModule_ProvideLegacySharedPreferencesFactory(module, contextProvider, ioSchedulerProvider)
  }
}
