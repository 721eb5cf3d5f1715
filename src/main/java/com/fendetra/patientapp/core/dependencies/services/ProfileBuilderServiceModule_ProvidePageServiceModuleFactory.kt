/*
 * Supplies ProfileBuilderService by constructing it directly around an EncounterService from the
 * injected provider.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import dagger.internal.Factory
import javax.inject.Provider

public class ProfileBuilderServiceModule_ProvidePageServiceModuleFactory(
  val module: ProfileBuilderServiceModule,
  val encounterServiceProvider: Provider<EncounterService>,
) : Factory<ProfileBuilderService> {
  /**
   * There is no interface and implementation split here: the concrete ProfileBuilderService is
   * both the bound type and the built object, made anew on each call.
   */
  public override fun `get`(): ProfileBuilderService =
      ProfileBuilderService(encounterServiceProvider.get())

  companion object {
    // Static creator forwarding to the constructor.
    @JvmStatic
    fun create(
      module: ProfileBuilderServiceModule,
      encounterServiceProvider: Provider<EncounterService>
    ): ProfileBuilderServiceModule_ProvidePageServiceModuleFactory = ProfileBuilderServiceModule_ProvidePageServiceModuleFactory(module, encounterServiceProvider)
  }
}
