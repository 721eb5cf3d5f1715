package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.PharmacySearchApiTarget
import com.fendetra.patientapp.core.service.impl.PharmacySearchServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory(
  val module: PharmacySearchServiceImplementationModule,
  val targetProvider: Provider<PharmacySearchApiTarget>,
) : Factory<PharmacySearchServiceImpl> {
  /**
   * Each get() builds a new PharmacySearchServiceImpl around a target taken from the provider at
   * that call.
   */
  public override fun `get`(): PharmacySearchServiceImpl =
      PharmacySearchServiceImpl(targetProvider.get())
}
