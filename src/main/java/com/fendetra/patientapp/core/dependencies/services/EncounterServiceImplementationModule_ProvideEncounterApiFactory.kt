/*
 * Builds an EncounterApi each time get() is called. It hands the new object the encounter API
 * target, lazily resolved encounter, auth and REST request services, and a logger tagged
 * "EncounterApi" from the client log service. The target and the log service are taken from their
 * providers at once. The three services are only fetched when the EncounterApi first reads them.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.RestRequestService
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode

class EncounterServiceImplementationModule_ProvideEncounterApiFactory(
  @JvmField val module: EncounterServiceImplementationModule,
  @JvmField val targetProvider: Provider<EncounterApiTarget>,
  @JvmField val lazyEncounterServiceProvider: Provider<EncounterService>,
  @JvmField val lazyAuthServiceProvider: Provider<AuthService>,
  @JvmField val lazyRestRequestServiceProvider: Provider<RestRequestService>,
  @JvmField val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<EncounterApi> {
  /**
   * Each call returns a new EncounterApi with new lazy wrappers, so a deferred service is resolved
   * at most once per EncounterApi instance, not once per factory.
   */
  override fun `get`(): EncounterApi {
    val target = targetProvider.get()
    // The EncounterService factory in this package takes an EncounterApi, so resolving the
    // encounter service eagerly here would make each object need the other before it exists.
    // SYNCHRONIZED mode lets only one thread run each provider lookup.
    val clientLogService = clientLogServiceProvider.get()
    // The services are only resolved from their providers on first use
    return EncounterApi(target,
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyEncounterServiceProvider.get() },
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyAuthServiceProvider.get() },
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyRestRequestServiceProvider.get() },
        clientLogService.logger("EncounterApi"))
  }

  companion object {
    @JvmStatic
    fun create(
      module: EncounterServiceImplementationModule,
      targetProvider: Provider<EncounterApiTarget>,
      lazyEncounterServiceProvider: Provider<EncounterService>,
      lazyAuthServiceProvider: Provider<AuthService>,
      lazyRestRequestServiceProvider: Provider<RestRequestService>,
      clientLogServiceProvider: Provider<ClientLogService>
    ): EncounterServiceImplementationModule_ProvideEncounterApiFactory = EncounterServiceImplementationModule_ProvideEncounterApiFactory(module, targetProvider, lazyEncounterServiceProvider, lazyAuthServiceProvider, lazyRestRequestServiceProvider, clientLogServiceProvider)
  }
}
