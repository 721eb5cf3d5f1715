/*
 * Dagger factory for the AttributionService binding: on each get it pulls an AttributionApiTarget
 * and an IdentityService from their providers and passes them, in that order, to
 * AttributionServiceImplementationModule.attributionService.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import com.fendetra.patientapp.core.service.AttributionService
import com.fendetra.patientapp.core.service.IdentityService
import dagger.internal.Factory
import javax.inject.Provider

public class `AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory`(
  @JvmField public val module: AttributionServiceImplementationModule,
  @JvmField public val subscriptionApiProvider: Provider<AttributionApiTarget>,
  @JvmField public val identityServiceProvider: Provider<IdentityService>,
) : Factory<AttributionService> {
  /**
   * Both dependencies are resolved eagerly, so an IdentityService must be buildable before the
   * service is; Singleton reuse is applied by the component, not here.
   */
  override fun `get`(): AttributionService = module.attributionService(subscriptionApiProvider.get(), identityServiceProvider.get())

  companion object {
    // create only stores the module and providers; nothing is resolved until get is called.
    @JvmStatic
    fun create(
      module: AttributionServiceImplementationModule,
      subscriptionApiProvider: Provider<AttributionApiTarget>,
      identityServiceProvider: Provider<IdentityService>
    ): `AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory` = `AttributionServiceImplementationModule_AttributionService$core_standardReleaseFactory`(module, subscriptionApiProvider, identityServiceProvider)
  }
}
