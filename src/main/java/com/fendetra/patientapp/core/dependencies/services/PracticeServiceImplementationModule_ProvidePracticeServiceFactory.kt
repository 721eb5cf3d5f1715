/*
 * Supplies PracticeService by constructing PracticeServiceImpl from a PracticeApiTarget and a
 * RestRequestService, each pulled from its provider at call time.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.PracticeService
import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.PracticeServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class PracticeServiceImplementationModule_ProvidePracticeServiceFactory(
  val module: PracticeServiceImplementationModule,
  val practiceApiTargetProvider: Provider<PracticeApiTarget>,
  val restRequestServiceProvider: Provider<RestRequestService>,
) : Factory<PracticeService> {
  /**
   * Argument order matters: the api target goes first and the rest request service second,
   * matching PracticeServiceImpl's constructor. Both providers are read afresh on each get(),
   * which builds a new implementation.
   */
  public override fun `get`(): PracticeService =
      PracticeServiceImpl(practiceApiTargetProvider.get(), restRequestServiceProvider.get())

  companion object {
    // Static creator forwarding to the constructor.
    @JvmStatic
    fun create(
      module: PracticeServiceImplementationModule,
      practiceApiTargetProvider: Provider<PracticeApiTarget>,
      restRequestServiceProvider: Provider<RestRequestService>
    ): PracticeServiceImplementationModule_ProvidePracticeServiceFactory = PracticeServiceImplementationModule_ProvidePracticeServiceFactory(module, practiceApiTargetProvider, restRequestServiceProvider)
  }
}
