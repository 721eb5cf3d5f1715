package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.PracticeServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class PracticeServiceImplementationModule_ProvidePracticeServiceFactory(
  val module: PracticeServiceImplementationModule,
  val practiceApiTargetProvider: Provider<PracticeApiTarget>,
  val restRequestServiceProvider: Provider<RestRequestService>,
) : Factory<PracticeServiceImpl> {
  /**
   * Each get() builds a new PracticeServiceImpl; the API target is taken from its provider first,
   * then the rest request service.
   */
  public override fun `get`(): PracticeServiceImpl =
      PracticeServiceImpl(practiceApiTargetProvider.get(), restRequestServiceProvider.get())
}
