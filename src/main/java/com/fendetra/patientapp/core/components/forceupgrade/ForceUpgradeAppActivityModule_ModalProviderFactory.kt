/*
 * Builds a RootBlockingModalProvider on demand by pulling the four services from their Providers
 * and handing them to ForceUpgradeAppActivityModule.modalProvider, so no app version is supplied
 * here and the provider keeps its default. Nothing is cached, so each get call produces a new
 * provider instance.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.VisitSummaryService

import dagger.internal.Factory

import javax.inject.Provider

/**
 * The module instance is held because modalProvider is a member function and must be called on it.
 */
class ForceUpgradeAppActivityModule_ModalProviderFactory(
  val module: ForceUpgradeAppActivityModule,
  val featureFlagServiceProvider: Provider<FeatureFlagService>,
  val authServiceProvider: Provider<AuthService>,
  val checkInServiceProvider: Provider<CheckInService>,
  val visitSummaryServiceProvider: Provider<VisitSummaryService>
) : Factory<RootBlockingModalProvider> {
  public override fun `get`(): RootBlockingModalProvider {
    // The providers are resolved in constructor-parameter order when get is called, not when the
    // factory is constructed.
    return module.modalProvider(featureFlagServiceProvider.get(), authServiceProvider.get(),
        checkInServiceProvider.get(), visitSummaryServiceProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: ForceUpgradeAppActivityModule,
      featureFlagServiceProvider: Provider<FeatureFlagService>,
      authServiceProvider: Provider<AuthService>,
      checkInServiceProvider: Provider<CheckInService>,
      visitSummaryServiceProvider: Provider<VisitSummaryService>
    ): ForceUpgradeAppActivityModule_ModalProviderFactory = ForceUpgradeAppActivityModule_ModalProviderFactory(module, featureFlagServiceProvider, authServiceProvider, checkInServiceProvider, visitSummaryServiceProvider)
  }
}
