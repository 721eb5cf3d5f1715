/*
 * Supplies PharmacySearchService by constructing PharmacySearchServiceImpl around a
 * PharmacySearchApiTarget taken from the injected provider.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.PharmacySearchService
import com.fendetra.patientapp.core.network.target.PharmacySearchApiTarget
import com.fendetra.patientapp.core.service.impl.PharmacySearchServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory(
  val module: PharmacySearchServiceImplementationModule,
  val targetProvider: Provider<PharmacySearchApiTarget>,
) : Factory<PharmacySearchService> {
  /**
   * The provider is read on every call, so each get() constructs a new implementation. Callers
   * receive it only through the PharmacySearchService interface.
   */
  public override fun `get`(): PharmacySearchService =
      PharmacySearchServiceImpl(targetProvider.get())

  companion object {
    // Static entry point that only forwards its arguments to the constructor.
    @JvmStatic
    fun create(
      module: PharmacySearchServiceImplementationModule,
      targetProvider: Provider<PharmacySearchApiTarget>
    ): PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory = PharmacySearchServiceImplementationModule_ProvidePharmacySearchServiceFactory(module, targetProvider)
  }
}
