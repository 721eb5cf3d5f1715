/*
 * Supplies the EncounterService on each get() call. It resolves an EncounterApi, the REST request
 * service, the feature flag service and the encounter API target, in that order, and passes them
 * to a new EncounterServiceImpl. The EncounterApi factory in this package takes the encounter
 * service only behind a lazy, so asking for an EncounterApi here does not need this service to
 * exist yet.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.EncounterApi
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

class EncounterServiceImplementationModule_ProvideEncounterServiceFactory(
  @JvmField val module: EncounterServiceImplementationModule,
  @JvmField val encounterApiProvider: Provider<EncounterApi>,
  @JvmField val restRequestServiceProvider: Provider<RestRequestService>,
  @JvmField val featureFlagServiceProvider: Provider<FeatureFlagService>,
  @JvmField val targetProvider: Provider<EncounterApiTarget>
) : Factory<EncounterService> {
  /**
   * Every call builds a fresh EncounterServiceImpl, and this factory keeps no instance between
   * calls.
   */
  override fun `get`(): EncounterService {
    val encounterApi = encounterApiProvider.get()
    val restRequestService = restRequestServiceProvider.get()
    val featureFlagService = featureFlagServiceProvider.get()
    val target = targetProvider.get()
    return EncounterServiceImpl(encounterApi, restRequestService, featureFlagService, target)
  }

  /**
   * Takes the same arguments as the constructor, in the same order, with the module first.
   */
  companion object {
    @JvmStatic
    fun create(
      module: EncounterServiceImplementationModule,
      encounterApiProvider: Provider<EncounterApi>,
      restRequestServiceProvider: Provider<RestRequestService>,
      featureFlagServiceProvider: Provider<FeatureFlagService>,
      targetProvider: Provider<EncounterApiTarget>
    ): EncounterServiceImplementationModule_ProvideEncounterServiceFactory = EncounterServiceImplementationModule_ProvideEncounterServiceFactory(module, encounterApiProvider, restRequestServiceProvider, featureFlagServiceProvider, targetProvider)
  }
}
